/*
 * Base for Kotlin references to zero-argument properties. The reflected KProperty0 comes from
 * computeReflected via Reflection.property0, and getGetter and getDelegate forward to it, while
 * invoke() returns get().
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class PropertyReference extends PropertyReference0 {
    public PropertyReference() {}

    @Override
    @SinceKotlin(
        version = "1.1"
    )
    public Object getDelegate() {
        // Forwards to the reflected property; getReflected() must yield a KProperty0 or this cast
        // fails.
        return ((KProperty0) this.getReflected()).getDelegate();
    }

    @Override
    public KCallable computeReflected() {
        // Reached through getReflected(), which the getter and delegate lookups call first.
        return Reflection.property0(this);
    }

    @Override
    public Object invoke() {
        return this.get();
    }

    @SinceKotlin(
        version = "1.1"
    )
    public PropertyReference(Object receiver) {
        // Receiver is the bound object the property is read from.
        super(receiver);
    }

    @Override
    public KProperty0.Getter getGetter() {
        return ((KProperty0) this.getReflected()).getGetter();
    }

    @SinceKotlin(
        version = "1.4"
    )
    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Owner, name, signature and flags describe the property for the reflection layer.
        super(receiver, owner, name, signature, flags);
    }
}
