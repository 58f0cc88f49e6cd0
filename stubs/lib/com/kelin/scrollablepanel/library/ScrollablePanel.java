// Stand-in for ScrollablePanel: a sideways-scrolling table of the adapter's rows and columns, each
// cell made by onCreateViewHolder and filled by onBindViewHolder; columns line up by their widest
// cell.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ScrollablePanel extends HorizontalScrollView {

    private final TableLayout mTable;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTable = new TableLayout(context);
        addView(mTable);
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        mTable.removeAllViews();
        for (int row = 0; row < adapter.getRowCount(); row++) {
            TableRow tableRow = new TableRow(getContext());
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(tableRow,
                        adapter.getItemViewType(row, column));
                adapter.onBindViewHolder(holder, row, column);
                tableRow.addView(holder.itemView);
            }
            mTable.addView(tableRow);
        }
    }
}
