package external.list.adapter;

/**
 * Marker for list adapters whose rows are result items (ResultDetailAdapter and its subclasses).
 */
public interface ItemAdapter {
}
