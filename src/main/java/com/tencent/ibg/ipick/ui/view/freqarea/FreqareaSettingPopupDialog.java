/*
 * Layout-based popup that lists AreaCollection entries plus a trailing add row and reports choices
 * to a FreqareaListener. The caller sets items and the listener, then calls show; show must come
 * after inflation because it uses the ListView found in onFinishInflate. A click on an item marks
 * it as the only checked entry, redraws the list, and posts a FreqareaSelectTask that reports the
 * choice 100 ms later. A click on the last row calls onAddClicked instead.
 */
package com.tencent.ibg.ipick.ui.view.freqarea;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaCollection;

import java.util.List;

public class FreqareaSettingPopupDialog extends RelativeLayout implements AdapterView.OnItemClickListener {

	protected ListView listView;
	/**
	 * Shared state: FreqareaAdapter and FreqareaSelectTask read this field directly.
	 */
	public List<AreaCollection> items;
	public FreqareaAdapter adapter;
	public FreqareaListener listener;

	public FreqareaSettingPopupDialog(Context context) {
		super(context);
	}

	public FreqareaSettingPopupDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		listView = (ListView) findViewById(R.id.listView);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FreqareaSettingPopupDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void show(){
		// Each call to show creates a new adapter, which reads items from this dialog, so no list
		// is passed in.
		adapter = new FreqareaAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The add row is always last; with two items, position 2 is the add row.
		if (adapter.getCount() - 1 == position) {
			//Add cell clicked
			if(listener != null){
				listener.onAddClicked();
			}
		} else {
            //Item cell clicked
			if(position < adapter.getCount() - 1) {
                AreaCollection collection;
                // Exactly one entry stays checked, so only one check mark shows after the redraw.
                for (int i = 0 ; i < items.size(); i++) {
                    collection = items.get(i);
                    if (i == position) {
                        collection.setChecked(true);
                    } else {
                        collection.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // new Handler() binds to the current thread's Looper, here the thread delivering
                // the click. The selection report runs about 100 ms after the redraw is requested.
                Handler handler = new Handler();
				handler.postDelayed(new FreqareaSelectTask(this,position), 100);
			}
		}
	}

	public void setItems(List<AreaCollection> items) {
		this.items = items;
		// Before show there is no adapter; the list picks up the new items when show creates one.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	public void setListener(FreqareaListener listener) {
		this.listener = listener;
	}
}
