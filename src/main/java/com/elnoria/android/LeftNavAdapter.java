/*
 * Feeds the left navigation drawer list from SelectItem entries. Each row is one TextView that
 * shows the item's title with its image on the left. The row at the selected index gets a dark
 * gray background and black text, and the other rows get no background and the nav color.
 */
package com.elnoria.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnoria.model.SelectItem;

import java.util.ArrayList;

public class LeftNavAdapter extends BaseAdapter{
	private ArrayList<SelectItem> items;
	private Context context;
	/**
	 * Index of the highlighted row. It starts at 0, so the first item looks selected until
	 * setSelection is called.
	 */
	private int selected;
	
	public LeftNavAdapter(Context context,
			ArrayList<SelectItem> items){
		this.context = context;
		this.items = items;
		
	}
	
	public void setSelection(int position){
		selected = position;
		// Redraws the visible rows so the highlight moves to the new position.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SelectItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.left_nav_item, null);
            }

	        // The root of the left_nav_item layout must be a TextView, or this cast fails.
	        TextView tv = (TextView) convertView;
	        tv.setText(getItem(position).getTitle());
	        if(position == selected){
	        	tv.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getImage(), 0, 0, 0);
				tv.setBackgroundColor(context.getResources().getColor(R.color.main_color_gray_dk1));
				tv.setTextColor(context.getResources().getColor(R.color.black));
	        }else{
	        	tv.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getImage(), 0, 0, 0);
				// Both branches set the background and the text color because a recycled view may
				// still carry the selected styling from another row.
				tv.setBackgroundResource(0);
				tv.setTextColor(context.getResources().getColor(R.color.nav_color));
	        }

	        return convertView;
	}
}
