/*
 * Subclasses supply provideText for each item and may override initCheckedTextView to style rows.
 * getView inflates a row only when no recycled view is given, so the styling runs once per view
 * while the text is reset on every bind.
 */
package net.mirovan.youzeng.wedget.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.mirovan.youzeng.R;

/**
 * One text row (lv_item_filter) per item; the text comes from provideText. The list may be null
 * until setList.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<T> list;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes the ListView re-read the count and rows; passing null empties the
     * list.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public abstract String provideText(T t);

    /**
     * Called once for each new row view, to style it.
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this expects a non-null list and a position in range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they are not stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_filter, parent, false);
            initCheckedTextView(convertView.findViewById(R.id.tv_item_filter));
        }
        FilterCheckedTextView textView = convertView.findViewById(R.id.tv_item_filter);
        textView.setText(provideText(list.get(position)));
        return convertView;
    }
}
