/*
 * Shows a list of Group records in a RecyclerView, one row per group with its id and name. Each
 * row inflates item_cardrecords. Binding fills the two text views and then calls the base
 * adapter's onBindViewHolder, so row-level handling in AbsRecyclerViewAdapter runs for every row.
 */
package com.qualatro.moequest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.vote.Group;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class CardRecordsAdapter extends AbsRecyclerViewAdapter
{
	private List<Group> groupList=new ArrayList<>();

	public CardRecordsAdapter(RecyclerView recyclerView, List<Group> lst)
	{
		super(recyclerView);
		// The caller's list is kept by reference, not copied, so later changes to it show up once
		// the adapter is notified.
		groupList =lst;

	}



	@Override
	public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{

		// The context must be bound before getContext is used by the inflater on the next line.
		bindContext(viewGroup.getContext());
		final View item = LayoutInflater.from(getContext())
						.inflate(R.layout.item_cardrecords, viewGroup, false);
		return new ItemViewHolder(item);

	}

	@Override
	public void onBindViewHolder(final ClickableViewHolder holder, final int position)
	{
		if (holder instanceof ItemViewHolder)
		{
			final ItemViewHolder itemholder = (ItemViewHolder) holder;
			itemholder.mId.setText(groupList.get(position).getGroupid());
			itemholder.mName.setText((groupList.get(position).getGroupname()));
		}

		// Runs after the text is set, for every holder type.
		super.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemCount()
	{
		// The row count follows the list's current size; an empty list shows no rows.
		return groupList.size();
	}

	public class ItemViewHolder extends
					ClickableViewHolder
	{
		public View item;
		public TextView mId;
		public TextView mName;
		public ItemViewHolder(View itemView)
		{
			super(itemView);
			item = itemView;
			// $ looks up the view by id inside this row's item view.
			mId =  $(R.id.groupid);
			mName =  $(R.id.groupname);


		}
	}
}
