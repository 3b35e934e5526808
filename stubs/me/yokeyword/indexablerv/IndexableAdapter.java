// Stands in for IndexableRecyclerView's IndexableAdapter (me.yokeyword.indexablerv), not served by Maven Central.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists entities grouped by index letter (A..Z, then #), with a title row before each group.
 * Subclasses make and bind the title and content rows.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private List<EntityWrapper<T>> items = new ArrayList<>();
    private OnItemContentClickListener<T> onItemContentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    /**
     * Indexes and sorts the entities, shows them, then calls back with the rows built.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        // This stub indexes the rows synchronously on the calling thread before calling back, and
        // never calls setFieldPinyinIndexBy; the library turns the text into pinyin and does that
        // work off the main thread.
        items = index(datas, layout != null ? layout.getCompareMode() : 0);
        notifyDataSetChanged();
        if (layout != null) {
            layout.showIndexBar(items);
        }
        if (callback != null) {
            callback.onFinished(items);
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        onItemContentClickListener = listener;
    }

    /**
     * Compare mode 0 keeps the given order inside a letter; any other mode sorts a letter's
     * entities by their whole index text.
     */
    private List<EntityWrapper<T>> index(List<T> datas, final int compareMode) {
        List<EntityWrapper<T>> contents = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T data = datas.get(i);
            String field = data.getFieldIndexBy();
            char first = field == null || field.isEmpty() ? '#' : Character.toUpperCase(field.charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            contents.add(new EntityWrapper<>(data, letter, i));
        }
        Collections.sort(contents, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                int byLetter = letterOrder(a.getIndex()) - letterOrder(b.getIndex());
                if (byLetter != 0 || compareMode == 0) {
                    return byLetter;
                }
                return a.getData().getFieldIndexBy().compareToIgnoreCase(b.getData().getFieldIndexBy());
            }
        });
        List<EntityWrapper<T>> rows = new ArrayList<>();
        for (EntityWrapper<T> content : contents) {
            if (rows.isEmpty() || !rows.get(rows.size() - 1).getIndex().equals(content.getIndex())) {
                rows.add(new EntityWrapper<T>(null, content.getIndex(), -1));
            }
            rows.add(content);
        }
        return rows;
    }

    private static int letterOrder(String letter) {
        return "#".equals(letter) ? 'Z' + 1 : letter.charAt(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getData() == null ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return onCreateTitleViewHolder(parent);
        }
        final RecyclerView.ViewHolder holder = onCreateContentViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemContentClickListener != null && position != RecyclerView.NO_POSITION) {
                    EntityWrapper<T> row = items.get(position);
                    onItemContentClickListener.onItemClick(v, row.getOriginalPosition(), position, row.getData());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntityWrapper<T> row = items.get(position);
        if (row.getData() == null) {
            onBindTitleViewHolder(holder, row.getIndex());
        } else {
            onBindContentViewHolder(holder, row.getData());
        }
    }

    List<EntityWrapper<T>> getItems() {
        return items;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition position in the list given to setDatas
         * @param currentPosition  row position in the indexed list (titles included)
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }
}
