/*
 * Shows a list of CallNoteData items as card rows, with the name in one text view and the number
 * in the other. The adapter keeps the caller's list as is, so addItem and deleteItem change that
 * list and then notify the view. A click on a row is passed to the registered MyClickListener with
 * the row's adapter position.
 */
package com.evvato.notes.callreminder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.Data.CallNoteData;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.DataObjectHolder> {
    private String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * The list given to the constructor is stored by reference, so changes made by either side
     * show in both.
     */
    private ArrayList<CallNoteData> mDataset;
    private MyClickListener myClickListener;


    public MyRecyclerViewAdapter(ArrayList<CallNoteData> myDataset) {
        mDataset = myDataset;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;
        TextView dateTime;

        public DataObjectHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.textView);
            dateTime = (TextView) itemView.findViewById(R.id.textView2);
            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must have been set before a row is clicked. The position can be
            // RecyclerView.NO_POSITION while the row is being removed.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }


    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public MyRecyclerViewAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_row, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.label.setText(mDataset.get(position).getCall_note_name());
        holder.dateTime.setText(mDataset.get(position).getCall_note_number());
    }

    public void addItem(CallNoteData dataObj, int index) {
        // The index must be between 0 and the list size; otherwise ArrayList.add throws before any
        // notification is sent.
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // Removes by position, which shifts later items down by one.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
