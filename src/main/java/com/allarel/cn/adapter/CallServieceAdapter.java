/*
 * Shows service phone entries in a RecyclerView, each with a title and a number. Each row's two
 * rounded backgrounds are coloured from a palette that repeats every four rows. Tapping a row
 * opens the phone dialer with the number filled in but does not place the call. Holders look up
 * their views once, and each bind reads the bean at its position and attaches a new click
 * listener.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.allarel.cn.R;

import com.allarel.cn.Bean.CallServiceBean;

import java.util.List;

public class CallServieceAdapter extends RecyclerView.Adapter<CallServieceAdapter.ViewHolder> {

    private Context context;
    private List<CallServiceBean.CallService> callServiceBeans;

    public CallServieceAdapter(Context context, List<CallServiceBean.CallService> callServiceBeans) {
        this.context = context;
        this.callServiceBeans = callServiceBeans;
    }

    @NonNull
    @Override
    public CallServieceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching it, so the layout's own params
        // apply and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.callserviec_item, viewGroup, false);
        CallServieceAdapter.ViewHolder holder = new CallServieceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CallServieceAdapter.ViewHolder viewHolder, int i) {
        // The bean is final so the click listener can capture it. A recycled holder gets a new
        // listener holding its new bean on the next bind.
        final CallServiceBean.CallService callServiceBean = callServiceBeans.get(i);
        viewHolder.name.setText(callServiceBean.getTitle());
        viewHolder.tel.setText(callServiceBean.getTel());

        // Both backgrounds in the item layout must be GradientDrawable, or these casts throw
        // ClassCastException. mutate() gives each row its own copy, so rows keep their colours.
        GradientDrawable myGrad1 = (GradientDrawable)viewHolder.relat.getBackground().mutate();
        GradientDrawable myGrad2 = (GradientDrawable)viewHolder.call.getBackground().mutate();

        // The palette is chosen by i % 4: 0 gives fuwu1/fuwu2, 1 gives fuwu3/fuwu4, 3 gives
        // fuwu5/fuwu6, and 2 falls to the else with fuwu7/fuwu8. For example, row 6 has 6 % 4 = 2
        // and takes fuwu7/fuwu8.
        if (i % 4 == 0) {
            myGrad1.setColor(context.getResources().getColor(R.color.fuwu1));
            myGrad2.setColor(context.getResources().getColor(R.color.fuwu2));
        }else if (i % 4 == 1) {
            myGrad1.setColor(context.getResources().getColor(R.color.fuwu3));
            myGrad2.setColor(context.getResources().getColor(R.color.fuwu4));
        }else if (i % 4 == 3) {
            myGrad1.setColor(context.getResources().getColor(R.color.fuwu5));
            myGrad2.setColor(context.getResources().getColor(R.color.fuwu6));
        }else {
            myGrad1.setColor(context.getResources().getColor(R.color.fuwu7));
            myGrad2.setColor(context.getResources().getColor(R.color.fuwu8));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, and the user still has to start the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callServiceBean.getTel()));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return callServiceBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tel;
        RelativeLayout relat,call;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tel = itemView.findViewById(R.id.tel);
            relat = itemView.findViewById(R.id.relat);
            call = itemView.findViewById(R.id.call);
        }
    }
}
