/*
 * Runs a JobScheduler job that periodically triggers a weather refresh by broadcasting the refresh
 * action to AutoUpdateReceiver. scheduleJobService builds a persisted periodic job under the fixed
 * JOB_ID that needs any network. It schedules that job only when no pending job with that id
 * exists. onStartJob drops a run that comes within 1 s of the previous one, or within 2 s of the
 * "receive_auto_update_time" preference; otherwise it sends the broadcast and finishes at once. A
 * static JobScheduler handle is cached on first use and shared by scheduling, cancelling and the
 * pending-job check.
 */
package com.selrelia.android.weather.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.weather.receiver.AutoUpdateReceiver;
import com.selrelia.android.weather.utils.WeatherUtils;

import java.util.List;

@TargetApi(21)
public class AutoUpdateJobService extends JobService {

    public static final String TAG = "AutoUpdateJob";
    /**
     * The id checkIfHasAutoUpdateJob looks for among pending jobs; it must stay unique within the
     * app's jobs.
     */
    static final public int JOB_ID = 10100;
    /**
     * Filled lazily by scheduleJobService or cancelJobServiceById. While it is null,
     * checkIfHasAutoUpdateJob returns false.
     */
    private static JobScheduler mJobScheduler;
    /**
     * Static, so it spans all service instances in the process. It starts at 0, so the first
     * onStartJob always passes the 1 s check.
     */
    private static long lastTime;
    private static int autoUpdate = 1;

    /**
     * requestInterval is in milliseconds, as setPeriodic expects. The log's requestInterval/60000
     * turns 3,600,000 into 60 minutes.
     */
    public static void scheduleJobService(Context context, long requestInterval) {
        JobInfo jobInfo = buildJobInfo(JOB_ID, new ComponentName(context.getApplicationContext(), AutoUpdateJobService.class)
                , requestInterval);
        if (mJobScheduler == null) {
            mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        //服务响应周期
        LogUtils.wtf(TAG, "scheduleJobService: requestInterval=" + requestInterval + " s=" + requestInterval/60000);
        //mJobScheduler的schedule(jobinfo)方法将会把任务加入安排,并返回结果成功或者失败.
        if (!checkIfHasAutoUpdateJob()) {
            mJobScheduler.schedule(jobInfo);
        }
    }

    public static void cancelJobServiceById(Context context, int id) {
        if (mJobScheduler == null)
        {
            mJobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        // Cancels the given id only while a job with JOB_ID is pending.
        if (mJobScheduler != null && checkIfHasAutoUpdateJob()) {
            mJobScheduler.cancel(id);
        }

        LogUtils.wtf(TAG,"cancelJobServiceById: "+id + " mJobScheduler=" + mJobScheduler);
    }


    /**检查是否存在该任务*/
    private static boolean checkIfHasAutoUpdateJob(){
        if (mJobScheduler != null) {
            List<JobInfo> joblist = null;
            try {
                joblist = mJobScheduler.getAllPendingJobs();
                if (joblist != null) {
                    List<JobInfo> jobInfo = joblist;
                    if (jobInfo.size() > 0) {
                        for (JobInfo job : jobInfo) {
                            if (job.getId() == AutoUpdateJobService.JOB_ID) {
                                LogUtils.wtf(TAG, "----------------------  jobInfo: " + job + " mJobScheduler=" + mJobScheduler);
                                return true;
                            }
                        }
                    }else {
                        LogUtils.wtf(TAG,"-------------------- jobSize.size is 0");
                    }
                }else {
                    LogUtils.wtf(TAG,"--------------------  joblist is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static JobInfo buildJobInfo(int id, ComponentName compontent, long requestInterval) {
        LogUtils.d(TAG, "start here");
        /**
         * JobInfo对象含有信息关于我们的后台服务将被执行在一个某些条件满足的时候
         * 参数一:JOB_ID, 用来识别当前的任务
         * 参数二:组件名称,这里是AutoUpdateJobService
         */
        JobInfo.Builder builder = new JobInfo.Builder(id, compontent)

                // minimum back-off of 5 minutes here. With the exponent set to JobInfo.BACKOFF_POLICY_LINEAR,
                // the back-off times for the job would be 5, 10, 15, 20... minutes respectively
                .setBackoffCriteria(300000,JobInfo.BACKOFF_POLICY_LINEAR)

                // 设置任务在网络可用时运行,不管网络是WWAN还是WiFi
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        // The job repeats every requestInterval ms, and setPersisted keeps it across reboots.
        builder.setPeriodic(requestInterval);
        // 开机自动启动
        builder.setPersisted(true);

        return builder.build();
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        long currentTime = System.currentTimeMillis();
        // Example: two starts 500 ms apart; the second returns false without broadcasting.
        if(currentTime - lastTime < 1000) {
            LogUtils.wtf(TAG,
                    "onStartJob to do AutoUpdate  too frequently");
            return false;
        }
        lastTime = currentTime;

        long latestReceiveUpdateTime = PreferencesUtils.getLongPreference(getApplicationContext(),
                "receive_auto_update_time");
        // A timestamp under "receive_auto_update_time" less than 2000 ms old means a refresh was
        // just requested, so this run is skipped.
        if(System.currentTimeMillis() - latestReceiveUpdateTime < 2000) {
            // LATEST AUTO_UPDATE ACTION RECEIVED.
            LogUtils.wtf(TAG,
                    "onStartJob to do AutoUpdate ,latest auto_update action is just received");
            return false;
        }
        // 这里执行具体的逻辑操作
        Intent checkupdate = new Intent(getApplicationContext(), AutoUpdateReceiver.class);
        checkupdate.setAction(WeatherUtils.getRefreshAction());
        checkupdate.putExtra("IsAlarm", true);
        sendBroadcast(checkupdate);
        LogUtils.wtf(TAG,
                "onStartJob to do AutoUpdate params: " + params.getJobId());
        // Returning false tells JobScheduler the work is already done, since the broadcast is
        // fire-and-forget, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Stopping cancels the whole periodic job, and returning true asks the system to
        // reschedule under the linear back-off criteria.
        cancelJobServiceById(getApplicationContext(), params.getJobId());
        LogUtils.wtf(TAG,"onStopJob params: " + params.getJobId());
        return true;
    }
}
