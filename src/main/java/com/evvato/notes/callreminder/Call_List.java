/*
 * Lists the device call log in a RecyclerView inside a parent fragment, and places a phone call to
 * a row's number when that row is tapped. Loading starts each time the fragment becomes visible to
 * the user: checkPermission either queries at once or asks for READ_CALL_LOG, and
 * onRequestPermissionsResult resumes the query once the permission is granted. getCallDetails
 * builds a fresh list of CallListData and hands it to the inner adapter, which keeps it in the
 * outer mContactDatas field. The row tap handler and the permission callback read that same field,
 * and position_call carries the tapped row across the CALL_PHONE permission request.
 */
package com.evvato.notes.callreminder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.CallListData;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.fragment.MainFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Call_List extends Fragment {
    /**
     * Row index saved when CALL_PHONE has to be requested; onRequestPermissionsResult reads it
     * back to know which number to dial.
     */
    private int position_call;
    /**
     * The two request codes tell onRequestPermissionsResult which of the two permission requests
     * is answering.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG = 12;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL = 123;
    private String deviceId_md5;
    private ArrayList<CallListData> callListDatas;
    /**
     * The list the adapter actually displays; it is written by the adapter's constructor and by
     * setList.
     */
    private ArrayList<CallListData> mContactDatas;
    private RecyclerView mRecyclerView;
    private CallList_Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView textView;
    private MainFragment mainFragment;
    private CallListData callListData;


    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if this fragment is nested in a parent of any other
        // type.
        mainFragment = (MainFragment) getParentFragment();
        super.onAttach(context);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.call_list,container,false);
        try {
            // Analytics failures are caught separately so they cannot stop the recycler view from
            // being set up below.
            ConstantData.initialiseAnalytics(ConstantData.Google_Analytic_ID, getActivity());
            String str_name = this.getClass().getSimpleName();
            Log.e("str_name",str_name);
            ConstantData.AnalyticsView("calllist  view");
        } catch (Exception e) {
            Log.e("AnalyticsView", e.toString());
        }
        try{
            // Starts empty, so the list shows no rows until getCallDetails runs.
            callListDatas=new ArrayList<>();
            mRecyclerView= (RecyclerView)view.findViewById(R.id.call_list_recycler_view);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new CallList_Adapter(callListDatas);
            mRecyclerView.setAdapter(mAdapter);
        }catch (Exception e)
        {
            Log.e("null class",""+e.toString());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Below API 23, permissions are granted at install time, so the query runs directly. Any
     * exception is only logged, and the list keeps whatever it showed before.
     */
    void checkPermission()
    {

        try
        {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            {

                if (getActivity().checkSelfPermission(Manifest.permission.READ_CALL_LOG) !=PackageManager.PERMISSION_GRANTED ) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_CALL_LOG},
                            REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG);
                }
                else
                {
                    getCallDetails();
                }
            }
            else
            {
                getCallDetails();
            }

        }catch (Exception e)
        {
            Log.e("Permission Error",""+e.toString());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every switch to this page, so the call log is queried again each time the page
        // is shown.
        if (isVisibleToUser) {
            checkPermission();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Queries every column of the call log in the provider's default order and turns each row into
     * a CallListData. The finished list then replaces the adapter's data.
     */
    private void getCallDetails() {

        try {
            callListDatas=new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            Uri contacts = CallLog.Calls.CONTENT_URI;
            Cursor managedCursor = getActivity().managedQuery(contacts, null, null, null,
                    CallLog.Calls.DEFAULT_SORT_ORDER);
            // getColumnIndex returns -1 for a column the cursor lacks; reading that index fails
            // and lands in the catch below.
            int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
            sb.append("Call Log :");
            while (managedCursor.moveToNext()) {

                callListData=new CallListData();
                String phName = managedCursor.getString(name);
                Log.e("phname", "" + phName);
                Log.e("name", "" + name);
                String phNumber = managedCursor.getString(number);
                String callType = managedCursor.getString(type);
                String callDate = managedCursor.getString(date);
                // DATE holds milliseconds since the epoch; the Date built from it is stored as its
                // toString text.
                Date callDayTime = new Date(Long.valueOf(callDate));
                String callDuration = managedCursor.getString(duration);
                String dir = null;
                // Any other type code leaves dir null, so the row shows no type text and no icon
                // in onBindViewHolder.
                int dircode = Integer.parseInt(callType);
                // The labels set here are the exact strings onBindViewHolder matches to choose an
                // icon; for example, type code 2 (OUTGOING_TYPE) becomes "Outgoing".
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
                        + dir + " \nCall Date:--- " + callDayTime
                        + " \nCall duration in sec :--- " + callDuration);
                sb.append("\n----------------------------------");
                callListData.setCall_list_name(phName);
                callListData.setCall_list_type(dir);
                callListData.setCall_list_date(callDayTime.toString());
                // The duration is kept as the raw seconds string; the adapter adds the " Seconds"
                // suffix when it binds the row.
                callListData.setCall_list_time(callDuration);
                callListData.setCall_list_number(phNumber);
                callListDatas.add(callListData);
            }
            // Each showing queries again, so this cursor is closed rather than left to the activity.
            getActivity().stopManagingCursor(managedCursor);
            managedCursor.close();
            // setList swaps in the new list by reference, and notifyDataSetChanged makes the
            // recycler bind every row again.
            mAdapter.setList(callListDatas);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.invalidate();
        }catch (Exception e)
        {
            // A denied permission or a failing query ends here; nothing reaches the adapter, so
            // the previous rows stay on screen.
            Log.e("No Contact is saved",""+e.toString());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG:
                // Android can deliver an empty grantResults array when the request is interrupted,
                // so the length is checked before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCallDetails();
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_CALL:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This is the row saved by the tap handler before it asked for CALL_PHONE.
                    int position = position_call;
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL with a tel: URI places the call directly instead of opening the
                    // dialer.
                    callIntent.setData(Uri.parse("tel:" + mContactDatas.get(position).getCall_list_number()));
                    startActivity(callIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The adapter is an inner class, so it reads and writes the fragment's mContactDatas rather
     * than a list of its own.
     */
    public class CallList_Adapter extends RecyclerView.Adapter<CallList_Adapter.ViewHolder> {
        public CallList_Adapter(List<CallListData> list) {
            // The constructor copies the list, so later changes to the caller's list are not shown
            // until setList is called.
            mContactDatas = new ArrayList(list);
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view_row_list, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(CallList_Adapter.ViewHolder holder, int position) {
            try{
                // - get element from your dataset at this position
                // - replace the contents of the view with that element
                holder.txtName.setText(mContactDatas.get(position).getCall_list_name());
                holder.txttype.setText(mContactDatas.get(position).getCall_list_type());
                holder.txtdate.setText(mContactDatas.get(position).getCall_list_date());
                holder.txtnum.setText(mContactDatas.get(position).getCall_list_number());
                // A stored duration of "45" is shown as "45 Seconds".
                holder.txttime.setText(mContactDatas.get(position).getCall_list_time()+" Seconds");
                // Reads back the label that was just set; a null type is shown as empty text,
                // matches none of the branches and so clears the icon.
                holder.type = holder.txttype.getText().toString();
                if(holder.type.equalsIgnoreCase("Outgoing")) {
                    holder.imgtype.setBackgroundResource(R.drawable.outgoing);
                }
                else if(holder.type.equalsIgnoreCase("Incoming")) {
                    holder.imgtype.setBackgroundResource(R.drawable.incoming);
                }
                else if(holder.type.equalsIgnoreCase("Missed")) {
                    holder.imgtype.setBackgroundResource(R.drawable.misscall);
                }
                else {
                    // Recycled holders keep the previous row's background, so the icon must be
                    // cleared explicitly when no type matches.
                    holder.imgtype.setBackgroundResource(0);
                }
                Log.e("log call type: ",""+holder.type);
            }catch (Exception e)
            {
                Log.e("Exception : ",e.toString());
            }

        }



        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mContactDatas.size();
        }

        /**
         * Stores the reference without copying, so later changes to that list show up after the
         * next notify call.
         */
        public void setList(ArrayList<CallListData> list) {
            mContactDatas = list;
        }


        /**
         * The whole row view is the click target, and each tap dials the number at the holder's
         * current position.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            public TextView txtName;
            public TextView txtdate,txtnum,txttime,txttype;
            private String type;
            public ImageView imgtype;
            public ViewHolder(View view) {
                super(view);
                txtName = (TextView) view.findViewById(R.id.txtname_call_list);
                txttype = (TextView) view.findViewById(R.id.txtnumber_call_list);
                txtdate = (TextView) view.findViewById(R.id.txtdate_list);
                txttime = (TextView) view.findViewById(R.id.txttime_list);
                txtnum=(TextView)view.findViewById(R.id.txtnum_call_list);
                imgtype=(ImageView)view.findViewById(R.id.imgreminder);
                view.setOnClickListener(this);

            }
            @Override
            public void onClick(View v) {

                // Below API 23 the permission check is skipped and the call is placed at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // remember the row so the call can be placed once permission is granted
                    position_call=getPosition();
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CODE_ASK_PERMISSIONS_CALL);
                } else {
                    int position = getPosition();
                    position_call=position;
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + mContactDatas.get(position).getCall_list_number()));
                    startActivity(callIntent);
                    }
                }else
                    { int position = getPosition();
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + mContactDatas.get(position).getCall_list_number()));
                        startActivity(callIntent);
                    }
            }

        }
    }
}
