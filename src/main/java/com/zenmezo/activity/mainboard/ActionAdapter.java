/*
 * Supplies ActionGrid items to an AdapterView. Each row is a tile inflated from
 * adapter_item_main_board, with its holder kept in the view's tag, and getItemId reports the
 * item's own id. setActionGrids replaces the list by reference and does not notify observers
 * itself.
 */
package com.zenmezo.activity.mainboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

import java.util.ArrayList;

public class ActionAdapter extends BaseAdapter {

    ArrayList actionGrids=new ArrayList();

    private void bindGrid(ActionGridViewHolder viewHolder,ActionGrid item){
        viewHolder.nameText.setText(item.name);
    }

    public void setActionGrids(ArrayList items){
        actionGrids=items;
    }

    @Override
    public int getCount() {
        return actionGrids.size();
    }

    @Override
    public Object getItem(int position) {
        return actionGrids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every element must be an ActionGrid, or this cast throws ClassCastException.
        return ((ActionGrid)actionGrids.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionGridViewHolder viewHolder;
        // A recycled view already carries its holder in the tag set below, so view lookups happen
        // only when a new row is inflated.
        if (convertView!=null){
            viewHolder = (ActionGridViewHolder)convertView.getTag();
        }else{
            // Inflating with attachToRoot false lets the AdapterView add the row itself, while
            // parent still supplies the layout params.
            convertView= LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.adapter_item_main_board, parent,false);
            viewHolder=new ActionGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindGrid(viewHolder, (ActionGrid) actionGrids.get(position));
        return convertView;
    }

    static class ActionGridViewHolder {
        ImageView imageView;
        TextView nameText;

        public ActionGridViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

}
