/*
 * Lists communities as cards, each with a title and region plus a nested RecyclerView of that
 * community's unit entries shown through UnitAdapter. Every bind copies the card's details into
 * the holder's own list and hands that list, with the card position, to a new UnitAdapter.
 * UnitAdapter passes the card position back to the activity on clicks. setNotifyDataSetChanged
 * refreshes the outer list and then the inner adapter held in unitAdapter.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.allarel.cn.R;

import com.allarel.cn.Bean.OneCardBean;

import java.util.ArrayList;
import java.util.List;

public class OneCardAdapter extends RecyclerView.Adapter<OneCardAdapter.ViewHolder> {
    private Context mContext;
    private List<OneCardBean.OneCards> oneCards;
    private UnitAdapter unitAdapter;
    public OneCardAdapter(Context mContext, List<OneCardBean.OneCards> oneCards) {
        this.mContext = mContext;
        this.oneCards = oneCards;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.onecard_item,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        OneCardBean.OneCards card = oneCards.get(i);
        viewHolder.title.setText(card.getCourt_title());
        viewHolder.address.setText(card.getRegion());
        // Clearing before addAll keeps a recycled holder from showing the previous card's units.
        // The inner adapter reads this same list object.
        viewHolder.oneCards.clear();
        viewHolder.oneCards.addAll(card.getDetails());
        // A new layout manager and a new UnitAdapter are created on every bind, so the nested list
        // is rebuilt each time its row is bound.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        // i is this card's position, which UnitAdapter sends back to OneCardActivity together with
        // the tapped unit's index.
        unitAdapter = new UnitAdapter(mContext,viewHolder.oneCards,i);
        viewHolder.recyclerView.setAdapter(unitAdapter);
    }

    @Override
    public int getItemCount() {
        return oneCards.size();
    }

    /**
     * unitAdapter is null until the first bind; only the most recently bound inner adapter is
     * notified.
     */
    public void setNotifyDataSetChanged() {
        notifyDataSetChanged();
        if (unitAdapter != null) {
            unitAdapter.notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title,address;
        private ImageView imageView;
        private RecyclerView recyclerView;
        /**
         * Each holder owns one list for its lifetime, and every bind refills that list in place.
         */
        private List<OneCardBean.OneCards.OneCard> oneCards = new ArrayList<>();
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            address = itemView.findViewById(R.id.address);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
