/*
 * Adapts a list of CityBean.City rows for a spinner-style AdapterView, drawing each row's name
 * into a reused spinner_item view. The id of each row is its city code, not its position.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.allarel.cn.R;

import com.allarel.cn.Bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean.City> list;

    public CityAdapter(Context context, List<CityBean.City> list) {
        // Only the reference is stored, so the caller and the adapter share one list and refill it
        // together.
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's code, so a refilled list with another row at the selected position reports a
        // new selection, and the next level is requested for it.
        return list.get(position).getCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // The first pass inflates a row and keeps its TextView in a holder tagged on the view.
        // Later passes take the holder back from the tag and only change the text.
        if(convertView == null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item,null);
            mHolder.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        CityBean.City city = list.get(position);
        mHolder.textview.setText(city.getName());
        return convertView;
    }

    class ViewHolder{
        TextView textview;
    }
}
