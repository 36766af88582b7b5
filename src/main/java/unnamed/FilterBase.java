package unnamed;

public abstract class FilterBase implements Filter {

    public abstract boolean isRejected(Item input);

    @Override
    public Item filter(Item item) {
        // Rejected items become null; accepted ones are returned unchanged.
        return isRejected(item) == true ? null : item;
    }
}
