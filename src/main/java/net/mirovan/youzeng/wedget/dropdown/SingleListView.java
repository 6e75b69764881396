/*
 * Setters return this, so a panel can be built in one chain. The adapter must be set before any
 * tap or setList, because both use it. Single-choice mode keeps one row checked, and the click
 * listener passes the tapped position and its item to onItemClick.
 */
package net.mirovan.youzeng.wedget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import java.util.List;

/**
 * A single-choice list for a DropDownMenu panel: a tap checks the row and reports it.
 */
public class SingleListView<T> extends ListView {

    private SimpleTextAdapter<T> adapter;
    private OnFilterItemClickListener<T> onItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        // The listener field is read at click time, so onItemClick can be set after construction.
        setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, adapter.getItem(position));
            }
        });
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * checkedPosition -1 checks no row.
     */
    public void setList(List<T> list, int checkedPosition) {
        adapter.setList(list);
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }
}
