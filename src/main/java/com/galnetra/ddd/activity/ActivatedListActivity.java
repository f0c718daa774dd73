/*
 * Lists the devices activated under the logged-in account. onCreate asks the native S3DParamJni
 * layer for the activation list, parses the "Data" array of the returned JSON object into
 * DeviceInfo records, and hands the list to DeviceAdapter. The adapter renders a device name and
 * an activation time for each row. Tapping a row opens a confirmation dialog whose positive action
 * receives the adapter and the tapped record. If the user is not logged in, or the native call
 * returns null or empty text, the list stays empty. A JSON error is printed, and any rows already
 * parsed are not shown.
 */
package com.galnetra.ddd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.data.store.UserInfoStore;
import app.ui.listener.ActivatedDismissListener;
import app.ui.listener.ActivationUpdateListener;
import app.util.AppUtils;
import app.common.TextUtils2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.ddd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已激活设备列表界面
 */
public class ActivatedListActivity extends AppBaseActivity {

    public @BindView(R.id.backTextView)
    TextView backTextView;
    public @BindView(R.id.titleTextView)
    TextView titleTextView;

    /**
     * One row's data: the device model text, the device id, and the activation time already
     * formatted for display.
     */
    public class DeviceInfo {
        public String mode;
        public String uuid;
        public String activateTime;
    }

    public @BindView(R.id.listview)
    RecyclerView listview;
    public DeviceAdapter adapter;

    /**
     * Filled in onCreate and then handed by reference to the adapter as its items, so both names
     * refer to the same list.
     */
    public ArrayList<DeviceInfo> devices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activated_list);
        ButterKnife.bind(this);

        titleTextView.setText(getString(R.string.activated_devices));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listview.setLayoutManager(layoutManager);
        listview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new DeviceAdapter(this);
        listview.setAdapter(adapter);

        devices = new ArrayList<>();

        // The native query is called directly from onCreate, so the list is built only after it
        // returns.
        if (UserInfoStore.getInstance(this).isLoggedIn()) {
            String uid = UserInfoStore.getInstance(this).getUserInfo().getUid();
            // The query passes the local device model, the local device id, the account uid and an
            // app id.
            String getResult = S3DParamJni.nativeGetActivationDevices(AppUtils.getDeviceModel(this),
                    AppUtils.getDeviceUuid(this),
                    uid,
                    "YOUR_APP_ID");

            if (getResult != null && !getResult.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(getResult);
                    // getJSONArray throws JSONException if "Data" is missing or is not an array,
                    // which ends the parse.
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        DeviceInfo deviceInfo = new DeviceInfo();
                        String id = object.optString("id");
                        String mode = object.optString("Mode");
                        // optString returns an empty string for an absent key, so a missing Mode
                        // shows as the unknown-device label.
                        if (mode == null || mode.equals("")) mode = "未知设备";
                        deviceInfo.mode = mode;
                        deviceInfo.uuid = object.optString("OUUID");
                        String time = object.optString("Time");
                        String timeString = "";
                        // A missing or non-numeric time leaves the text empty.
                        try {
                            // Time is read as seconds and scaled to milliseconds; for example,
                            // "60" becomes 60000 ms. The result is formatted as yyyy-MM-dd
                            // HH:mm:ss in the device's default time zone.
                            long timeTmp = Long.valueOf(time);
                            timeTmp *= 1000;
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(timeTmp);
                            timeString = formatter.format(calendar.getTime());
                        } catch (NumberFormatException e) {
                        }
                        deviceInfo.activateTime = timeString;
                        devices.add(deviceInfo);
                    }
                    // Assigned only after the whole array parses; notifyDataSetChanged then
                    // redraws every row.
                    adapter.items = this.devices;
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }


    }


    /**
     * Renders items, which stay empty until onCreate assigns the parsed list.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;//上下文对象
        public ArrayList<DeviceInfo> items;
        public ActivatedListActivity activity = ActivatedListActivity.this;

        public DeviceAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_activated_device, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            DeviceInfo deviceInfo = items.get(position);
            viewHolder.deviceText.setText(TextUtils2.newBuilder("设备:").append(deviceInfo.mode).toString());
            // An empty activation time shows the label with nothing after it.
            viewHolder.timeText.setText(TextUtils2.newBuilder("激活时间:").append(deviceInfo.activateTime).toString());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;//使用LinearLayout为背景
            public TextView deviceText;
            public TextView timeText;

            /**
             * Finds the row's views once per holder and attaches a single click listener. The
             * listener reads the holder's position when the tap happens, so a recycled holder acts
             * on the row it currently shows.
             */
            public DeviceViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                deviceText = itemView.findViewById(R.id.device);
                timeText = itemView.findViewById(R.id.time);

                //RecyclerView 没有提供setOnItemClick方法，因此通过监听Item中的控件间接获取相应的Item
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getLayoutPosition();
                        // An empty list never opens the dialog.
                        if (position <= items.size() && items.size() != 0) {
                            final DeviceInfo deviceInfo = items.get(position);
                            // The dialog ignores the back key and outside touches. Both actions
                            // receive the adapter, and the positive action also receives the
                            // tapped record.
                            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                            builder.setTitle(getResString(R.string.warning));
                            builder.setMessage(getResString(R.string.remove_authentication_warning));
                            builder.addAction(getResString(R.string.string_title_cancel), new ActivatedDismissListener(DeviceAdapter.this));
                            builder.addAction(getResString(R.string.remove_authentication_positive), new ActivationUpdateListener(DeviceAdapter.this, deviceInfo));
                            builder.setCancelable(false);
                            builder.setCanceledOnTouchOutside(false);
                            builder.create(R.style.DialogTheme).show();
                        }
                    }
                });
            }
        }

    }
}
