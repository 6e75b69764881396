/*
 * Supplies a three-category filter dropdown. The number of menus and their titles come from the
 * titles array. For positions 0, 1 and 2, getView builds a new single-choice list of fuel grades,
 * distances or sort orders. Clicking an entry passes the menu position, the entry's index and its
 * text (used as both item and title) to the OnFilterDoneListener given at construction. Every
 * panel gets the same 140 dp bottom margin.
 */
package net.mirovan.youzeng.main.gas;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirovan.youzeng.wedget.dropdown.FilterCheckedTextView;
import net.mirovan.youzeng.wedget.dropdown.MenuAdapter;
import net.mirovan.youzeng.wedget.dropdown.OnFilterDoneListener;
import net.mirovan.youzeng.wedget.dropdown.OnFilterItemClickListener;
import net.mirovan.youzeng.wedget.dropdown.SimpleTextAdapter;
import net.mirovan.youzeng.wedget.dropdown.SingleListView;
import net.mirovan.youzeng.wedget.dropdown.UIUtil;

public class DropMenuListAdapter implements MenuAdapter {

    private Context context;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    /**
     * titles sets how many menus appear. The listener may be null, in which case clicks are
     * dropped by onFilterDone.
     */
    public DropMenuListAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.context = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The same 140 dp is used for every position, converted to pixels for this context's
        // density.
        return UIUtil.dp(context, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The container's current child is the fallback. Positions 0 to 2 always get a newly built
        // list, while any other position returns the child already at that index, or null if there
        // is none.
        View view = parentContainer.getChildAt(position);

        switch (position) {
            case 0:
                view = createSingleTypeListView(position);
                break;
            case 1:
                view = createSingleDistanceListView(position);
                break;
            case 2:
                view = createSingleSortListView(position);
                break;
        }
        return view;
    }

    private View createSingleTypeListView(final int position) {
        // The adapter is built with null in place of data; the entries are supplied later by
        // setList.
        final SingleListView<String> listView = new SingleListView<String>(context)
                .adapter(new SimpleTextAdapter<String>(null, context) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Gives 15 dp of padding on the left, top and bottom, and none on the
                        // right.
                        int padding = UIUtil.dp(context, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(int index, String item) {
                        // position is the menu this list belongs to, captured as final, and index
                        // is the row within the list. For example, tapping 95# reports position 0,
                        // index 1, item 95#.
                        onFilterDone(position, index, item, item);
                    }
                });
        List<String> typeList = new ArrayList<>();
        typeList.add("92#");
        typeList.add("95#");
        typeList.add("98#");

        listView.setList(typeList, -1);
        return listView;
    }

    private View createSingleDistanceListView(final int position) {
        final SingleListView<String> listView = new SingleListView<String>(context)
                .adapter(new SimpleTextAdapter<String>(null, context) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(context, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(int index, String item) {
                        onFilterDone(position, index, item, item);
                    }
                });
        List<String> distanceList = new ArrayList<>();
        distanceList.add("2公里");
        distanceList.add("6公里");
        distanceList.add("10公里");
        distanceList.add("15公里");
        distanceList.add("20公里");
        distanceList.add("50公里");
        // The list keeps insertion order, so 500米 comes last at index 6 even though it is the
        // shortest distance, and listeners receive index 6 for it.
        distanceList.add("500米");

        listView.setList(distanceList, -1);
        return listView;
    }

    private View createSingleSortListView(final int position) {
        final SingleListView<String> listView = new SingleListView<String>(context)
                .adapter(new SimpleTextAdapter<String>(null, context) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(context, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(int index, String item) {
                        onFilterDone(position, index, item, item);
                    }
                });
        List<String> sortList = new ArrayList<>();
        sortList.add("按距离");
        sortList.add("按价格");
        listView.setList(sortList, -1);
        return listView;
    }

    /**
     * When no listener was supplied, clicks are ignored here.
     */
    private void onFilterDone(int position, int index, String item, String title) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, index, item, title);
        }
    }
}
