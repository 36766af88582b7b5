package unnamed;

public abstract class PropertyReference extends CallableReference implements KProperty {
    public PropertyReference() {}

    @Override
    @SinceVersion(
        version = "1.1"
    )
    public Object getDelegate() {
        // Forwards to the reflected property; getReflection() must yield a KProperty or this cast
        // fails.
        return ((KProperty) this.getReflection()).getDelegate();
    }

    @Override
    public PropertyDescriptor createReflection() {
        PropertyDescriptor descriptor = PropertyRefs.reflect(this);
        return descriptor;
    }

    @Override
    public Object invoke() {
        return this.get();
    }

    @SinceVersion(
        version = "1.1"
    )
    public PropertyReference(Object receiver) {
        super(receiver);
    }

    @Override
    public Getter getGetter() {
        return ((KProperty) this.getReflection()).getGetter();
    }

    @SinceVersion(
        version = "1.4"
    )
    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
