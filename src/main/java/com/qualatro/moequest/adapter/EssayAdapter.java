/*
 * Shows Essay entries in a RecyclerView, one row per essay with a title, optional content and a
 * shortened time. Each row inflates item_essay. Binding turns the HTML content into plain text and
 * hides the content view when the content is empty. It then passes the holder to the base
 * adapter's onBindViewHolder.
 */
package com.qualatro.moequest.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class EssayAdapter extends AbsRecyclerViewAdapter
{

	private List<Essay> essayList = new ArrayList<>();

	public EssayAdapter(RecyclerView recyclerView, List<Essay> eslst)
	{
		super(recyclerView);
		// The list is stored by reference, so getItemCount and binding always read the caller's
		// current list.
		essayList = eslst;
	}

	@Override
	public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		bindContext(viewGroup.getContext());
		final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_essay, viewGroup, false);
		return new ItemViewHolder(item);
	}

	@Override
	public void onBindViewHolder(final ClickableViewHolder holder, final int position)
	{
		if (holder instanceof ItemViewHolder)
		{
			final ItemViewHolder itemholder = (ItemViewHolder) holder;
			itemholder.mTitle.setText(essayList.get(position).essayTitle);
			// Holders are recycled, so visibility is set in both branches; otherwise a hidden
			// content view could stay hidden on a row that has content.
			if (essayList.get(position).essayContent.equals(""))
			{
				itemholder.mContent.setVisibility(View.GONE);
			} else
			{
				itemholder.mContent.setVisibility(View.VISIBLE);
				// Html.fromHtml removes the markup and toString().trim() drops surrounding
				// whitespace. For example, "<p> Hi </p>" shows as "Hi".
				itemholder.mContent.setText(Html.fromHtml(essayList.get(position).essayContent).toString().trim());
			}
			// Only the first 11 characters are kept, so "abcdefghijklmnop" shows as "abcdefghijk".
			// A string shorter than 11 characters makes substring throw
			// StringIndexOutOfBoundsException.
			itemholder.mTime.setText(essayList.get(position).essayTime.substring(0, 11));
		}


		super.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemCount()
	{
		return essayList.size();
	}


	public class ItemViewHolder extends
					ClickableViewHolder
	{
		public View item;
		public TextView mTitle;
		public TextView mContent;
		public TextView mTime;

		public ItemViewHolder(View itemView)
		{
			super(itemView);
			item = itemView;
			mTitle = $(R.id.item_essay_title);
			mContent = $(R.id.item_essay_content);
			mTime = $(R.id.item_essay_time);
		}

	}
}
