// Stands in for IndexableRecyclerView's EntityWrapper (me.yokeyword.indexablerv), not served by Maven Central.
package me.yokeyword.indexablerv;

/**
 * One row of the indexed list: a letter title (no data) or an entity with its index letter.
 */
public class EntityWrapper<T> {
    private final T data;
    private final String index;
    private final int originalPosition;

    EntityWrapper(T data, String index, int originalPosition) {
        this.data = data;
        this.index = index;
        this.originalPosition = originalPosition;
    }

    /**
     * The entity, or null for a title row.
     */
    public T getData() {
        return data;
    }

    /**
     * The index letter ("A".."Z" or "#").
     */
    public String getIndex() {
        return index;
    }

    /**
     * Position in the list given to setDatas, or -1 for a title row.
     */
    public int getOriginalPosition() {
        return originalPosition;
    }
}
