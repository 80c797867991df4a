/*
 * Lists one community's units inside a card's nested list. Each row shows the court, building and
 * unit titles, a role label, a virtual-card button whose text depends on virtual_card, and either
 * a physical-card text or a physical-card block. Tapping the virtual-card button checks
 * verification flags from AppContext and then calls OneCardActivity with the outer card position
 * and this row's index. Each of the other three targets only shows a toast.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.allarel.cn.R;

import com.blankj.utilcode.util.ToastUtils;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.OneCardBean;
import com.allarel.cn.activity.OneCardActivity;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {
    private Context mContext;
    private List<OneCardBean.OneCards.OneCard> oneCards;
    /**
     * This is the owning card's position in OneCardAdapter. It is fixed at construction and passed
     * as the first argument of the activity callback.
     */
    private int mPosition;
    public UnitAdapter(Context mContext, List<OneCardBean.OneCards.OneCard> oneCards,int position) {
        this.mContext = mContext;
        this.oneCards = oneCards;
        this.mPosition = position;
    }

    /**
     * Only the list reference is replaced. getItemCount and binding read the new list from the
     * next layout pass on.
     */
    public void setData(List<OneCardBean.OneCards.OneCard> oneCards) {
        this.oneCards = oneCards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.unit_item,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final OneCardBean.OneCards.OneCard oneCard = oneCards.get(i);
        // The three titles are joined by single spaces, and a null part would show as the text
        // null.
        viewHolder.name.setText(oneCard.getCourt_title()+" "+oneCard.getBuilding_title()+" "+oneCard.getUnit_title());
        // Roles 1 and 2 have their own labels, and every other value, including 3, gets the label
        // from the else branch.
        if (oneCard.getRole() == 1) {
            viewHolder.type.setText("房主");
        }else if (oneCard.getRole() == 2) {
            viewHolder.type.setText("住户");
        }else {
            viewHolder.type.setText("租户");
        }

        // virtual_card 0 selects the first button text, and any other value selects the second.
        if (oneCard.getVirtual_card() == 0) {
            viewHolder.tv_xunika.setText("开通虚拟卡");
        }else {
            viewHolder.tv_xunika.setText("更新虚拟卡");
        }

        // entity_card 0 shows tv_shiwuka and hides ll_shiwuka, and any other value swaps them, so
        // exactly one of the two is visible.
        if (oneCard.getEntity_card() == 0) {
            viewHolder.tv_shiwuka.setVisibility(View.VISIBLE);
            viewHolder.ll_shiwuka.setVisibility(View.GONE);
        }else {
            viewHolder.tv_shiwuka.setVisibility(View.GONE);
            viewHolder.ll_shiwuka.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_xunika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a role-3 entry, real_verify must be 1 first. Any failing check shows its
                // toast and returns before the callback.
                if (oneCard.getRole() == 3 && AppContext.getVerify(mContext).getReal_verify() != 1) {
                    ToastUtils.showLong("还未完成实名认证");
                    return;
                }
                // Every role then needs face_verify 1. A role-2 entry with face_verify 0 skips the
                // first check and stops here. After both checks pass, mContext is cast to
                // OneCardActivity, so the adapter must be built with that activity or the tap
                // throws ClassCastException.
                if (AppContext.getVerify(mContext).getFace_verify() != 1) {
                    ToastUtils.showLong("还未完成人脸采集");
                    return;
                }
                ((OneCardActivity)mContext).OnClickListener(mPosition,i);
            }
        });

        // tv_shiwuka, ll_xunika and ll_shiwuka each show the same toast and do nothing else.
        viewHolder.tv_shiwuka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("暂未开放");
            }
        });

        viewHolder.ll_xunika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("暂未开放");
            }
        });

        viewHolder.ll_shiwuka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("暂未开放");
            }
        });
    }

    @Override
    public int getItemCount() {
        return oneCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name,type;
        private TextView tv_shiwuka,tv_xunika;
        private LinearLayout ll_shiwuka,ll_xunika;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.type);
            tv_shiwuka = itemView.findViewById(R.id.tv_shiwuka);
            tv_xunika = itemView.findViewById(R.id.tv_xunika);
            ll_shiwuka = itemView.findViewById(R.id.ll_shiwuka);
            ll_xunika = itemView.findViewById(R.id.ll_xunika);
        }
    }
}
