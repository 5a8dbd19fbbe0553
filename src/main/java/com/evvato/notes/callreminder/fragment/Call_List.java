/*
 * Shows the device call log as a scrolling list and opens the dialer for a tapped entry. Each time
 * the page becomes visible, setUserVisibleHint runs checkPermission, which either asks for
 * READ_CALL_LOG or goes straight to getCallDetails. A granted request reaches getCallDetails
 * through onRequestPermissionsResult. getCallDetails reads the call-log rows, newest first, into
 * CallListData objects and hands the list to CallList_Adapter, which binds name, type, date,
 * number and duration into card rows. The adapter keeps its rows in the fragment's own
 * mContactDatas field, so the row click handler and the permission result index into the same
 * list.
 */
package com.evvato.notes.callreminder.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.Data.CallListData;
import com.evvato.notes.callreminder.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Call_List extends Fragment {

    /**
     * Parent fragment, set in onAttach.
     */
    private MainFragment mainFragment;
    private RecyclerView mRecyclerView;
    private CallList_Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows built by the latest getCallDetails run. Each run makes a new list and passes that same
     * object to the adapter.
     */
    private ArrayList<CallListData> callListDatas;
    /**
     * Rows the adapter binds and the click handlers index into. The adapter constructor fills it
     * with a copy, while setList makes it the very list it is given.
     */
    private ArrayList<CallListData> mContactDatas;
    private CallListData callListData;
    private String deviceId_md5;
    /**
     * Adapter position of the last tapped row, kept so the call-permission result can dial the
     * same number.
     */
    private int position_call;
    private TextView textView;


    /**
     * Distinct request codes let onRequestPermissionsResult tell the call-log request from the
     * call request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG = 12;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL = 123;

    @Override
    public void onAttach(Context context) {
        // getParentFragment is cast to MainFragment, so this fragment must sit inside a
        // MainFragment or have no parent (null). Any other parent throws a ClassCastException
        // here.
        mainFragment = (MainFragment) getParentFragment();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_list, container, false);

        // If a step below throws, the error is logged and the inflated view is still returned.
        try {

            callListDatas = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.call_list_recycler_view);
            mRecyclerView.setHasFixedSize(true);

            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // The adapter starts with the empty list; rows arrive only when getCallDetails runs
            // after the page is shown.
            mAdapter = new CallList_Adapter(callListDatas);
            mRecyclerView.setAdapter(mAdapter);

        } catch (Exception e) {
            Log.e("null class", "" + e.toString());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs API 23 because Activity.checkSelfPermission and requestPermissions start there. If the
     * permission is already granted the log loads at once; otherwise the system dialog is shown
     * and loading waits for onRequestPermissionsResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void checkPermission() {
        try {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG}, REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG);
            } else {
                getCallDetails();
            }
        } catch (Exception e) {
            Log.e("Permission Error", "" + e.toString());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Runs on every switch to this page, so the list is reloaded each time it is shown, not
        // once.
        if (isVisibleToUser) {
            checkPermission();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Queries CallLog.Calls.CONTENT_URI for all columns sorted by DATE descending, so position 0
     * is the newest call, and turns each row into a CallListData. Column indexes are looked up
     * once before the loop and reused for every row.
     */
    private void getCallDetails() {

        try {

            callListDatas = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            Cursor cursor = getActivity().managedQuery(CallLog.Calls.CONTENT_URI, null, null,
                    null, CallLog.Calls.DATE + " DESC");
            int cachedName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int type = cursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = cursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = cursor.getColumnIndex(CallLog.Calls.DURATION);
            sb.append("Call Log :");

            while (cursor.moveToNext()) {
                callListData = new CallListData();
                String phName = cursor.getString(cachedName);
                Log.e("phname", "" + phName);
                Log.e("name", "" + cachedName);
                String phNumber = cursor.getString(number);
                String callType = cursor.getString(type);
                String callDate = cursor.getString(date);
                // DATE holds milliseconds since the epoch as text, so "0" becomes the epoch
                // itself. A null or non-numeric value throws, which ends the whole load in the
                // catch below and leaves the adapter showing its previous rows.
                Date callDayTime = new Date(Long.valueOf(callDate));
                String callDuration = cursor.getString(duration);
                String dir = null;
                // Type codes other than outgoing, incoming and missed leave dir null, so the row
                // shows no type text and no icon.
                int dircode = Integer.parseInt(callType);
                switch (dircode) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "Outgoing";
                        break;

                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "Incoming";
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        dir = "Missed";
                        break;
                }
                sb.append("\nPhone Number:--- " + phName + " \nCall Type:--- "
                        + dir + " \nCall Date:--- " + callDayTime + " \nCall duration in sec :--- " + callDuration);
                sb.append("\n----------------------------------");

                callListData.setCall_list_name(phName);
                callListData.setCall_list_type(dir);
                // Stored in Date.toString form, which uses the device's default time zone.
                callListData.setCall_list_date(callDayTime.toString());
                // DURATION is in seconds; the adapter appends " Seconds", so "45" shows as "45
                // Seconds".
                callListData.setCall_list_time(callDuration);
                callListData.setCall_list_number(phNumber);
                callListDatas.add(callListData);
            }
            // Each showing queries again, so this cursor is closed rather than left to the activity.
            getActivity().stopManagingCursor(cursor);
            cursor.close();
            // setList hands over this list itself, not a copy. The full refresh that follows
            // rebinds every row.
            mAdapter.setList(callListDatas);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.invalidate();
        } catch (Exception e) {

            Log.e("No Contact is saved", "" + e.toString());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG:
                // grantResults can be empty when the request is cancelled, hence the length check.
                // A denial leaves the list as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCallDetails();
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_CALL:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // position_call was saved by the last row tap, so the dialed number
                        // belongs to that row of mContactDatas.
                        int pos = position_call;
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mContactDatas.get(pos).getCall_list_number()));
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Binds mContactDatas into card_view_row_list rows. As an inner class, it reads and writes the
     * fragment's fields directly.
     */
    public class CallList_Adapter extends RecyclerView.Adapter<CallList_Adapter.ViewHolder> {
        public CallList_Adapter(List<CallListData> call_llDatas) {
            mContactDatas = new ArrayList<>(call_llDatas);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_row_list, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                holder.txtName.setText(mContactDatas.get(position).getCall_list_name());
                holder.txttype.setText(mContactDatas.get(position).getCall_list_type());
                holder.txtdate.setText(mContactDatas.get(position).getCall_list_date());
                holder.txtnum.setText(mContactDatas.get(position).getCall_list_number());
                holder.txttime.setText(mContactDatas.get(position).getCall_list_time() + " Seconds");
                // The type is read back from the TextView, so a null type arrives as an empty
                // string and falls to the last branch instead of throwing.
                holder.type = holder.txttype.getText().toString();
                if (holder.type.equalsIgnoreCase("Outgoing")) {
                    holder.imgtype.setBackgroundResource(R.drawable.outgoing);
                } else if (holder.type.equalsIgnoreCase("Incoming")) {
                    holder.imgtype.setBackgroundResource(R.drawable.incoming);
                } else if (holder.type.equalsIgnoreCase("Missed")) {
                    holder.imgtype.setBackgroundResource(R.drawable.misscall);
                } else {
                    // Resource 0 clears the background, so a recycled holder does not keep the
                    // previous row's icon.
                    holder.imgtype.setBackgroundResource(0);
                }
                Log.e("log call type: ", "" + holder.type);
            } catch (Exception e) {
                Log.e("Exception : ", e.toString());
            }
        }

        @Override
        public int getItemCount() {
            return mContactDatas.size();
        }

        public void setList(ArrayList<CallListData> call_llDatas) {
            mContactDatas = call_llDatas;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName, txtdate, txttype, txttime, txtnum;
            public ImageView imgtype;
            private String type;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = (TextView) itemView.findViewById(R.id.txtname_call_list);
                txttype = (TextView) itemView.findViewById(R.id.txtnumber_call_list);
                txtdate = (TextView) itemView.findViewById(R.id.txtdate_list);
                txttime = (TextView) itemView.findViewById(R.id.txttime_list);
                txtnum = (TextView) itemView.findViewById(R.id.txtnum_call_list);
                imgtype = (ImageView) itemView.findViewById(R.id.imgreminder);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                // The position is saved for onRequestPermissionsResult as well as used here.
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                position_call = getPosition();
                int position = getPosition();

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mContactDatas.get(position).getCall_list_number()));
                startActivity(intent);

            }


        }


    }
}
