/*
 * Shows a live room's study reports in two phases. First a loading screen requests a report task,
 * polls the task state every second, and on success fetches the per-student report list. Then it
 * swaps to a viewer layout with one detail fragment and lets the user step through students with
 * arrows or pick one from StudyReportListDialog. currStudyReport is the shared cursor over
 * lpStudyReportModelList; the arrows, the dialog listener and updateUI move it, and updateUI
 * pushes the chosen report's URL and number into the fragment. Each async step keeps its own
 * Disposable, which is disposed before restarting and in onDestroy.
 */
package com.baijiayun.groupclassui.studyreport;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.util.IntentDataHolder;
import com.baijiayun.livebase.widgets.dialog.preview.PictureWatcherFragment;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPStudyReportModel;
import com.baijiayun.livecore.models.studyreport.LPBlackboardInfoModel;
import com.baijiayun.liveuibase.widgets.StudyReportDetailFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StudyReportActivity extends AppCompatActivity {

    /**
     * Read from IntentDataHolder under "liveroom" in onCreate, so the launcher must store it
     * first; a missing room fails on the title lookup.
     */
    private LiveRoom liveRoom;
    private TextView studyReportClassNameTv;  //  班级名称
    private TextView studyReportDateTv;       //  学情报告日期
    private TextView studyReportStatusMessageTv;    //  学生提示信息，获取中 生成中
    private TextView reloadStudyReportTv;     //  重新加载
    private AppCompatImageView closeStudyReportIv;    //  取消获取报告，返回教室

    private SimpleDateFormat simpleDateFormat;
    /**
     * Disposed and replaced on each retry together with the polling disposable.
     */
    private Disposable disposableOfRequestStudyReport;
    private Disposable disposableOfGetReportStatus;
    private Disposable disposableOfStudyReportList;
    private Disposable disposableOfBlackboardImgList;
    //  获取到的学情报告列表
    private List<LPStudyReportModel> lpStudyReportModelList;
    // 当前正在显示的学生
    private LPStudyReportModel currStudyReport;

    //  监听关闭按钮(教室按钮)
    private ImageView closeIv;
    //  学生名
    private TextView reportNameTv;
    //  报告标题
    private TextView studyReportTitleTv;
    //  上一个学生
    private ImageView preStudyReportIv;
    //  下一个学生
    private ImageView nextStudyReportIv;
    //  学生列表入口布局
    private RelativeLayout studyReportBottomRl;
    //  学情报告详情
    private FrameLayout detailContainer;
    // 真实学情报告的Fragment
    private StudyReportDetailFragment studyReportDetailFragment;
    // 学生列表
    private StudyReportListDialog studyReportListDialog;
    // 学生列表item的点击监听
    private StudyReportListDialog.ReportItemClickListener reportItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjy_activity_loading_study_report);
        studyReportClassNameTv = findViewById(R.id.bjy_group_loading_study_report_room_name);
        studyReportDateTv = findViewById(R.id.bjy_group_loading_study_report_date);
        studyReportStatusMessageTv = findViewById(R.id.bjy_group_study_report_status_message);
        reloadStudyReportTv = findViewById(R.id.bjy_group_reload_study_report_text);
        closeStudyReportIv = findViewById(R.id.bjy_group_close_study_report_image);
        //  判断是否为大屏设备
        boolean isLargeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        //  非大屏竖屏显示，大屏横屏显示
        if (!isLargeScreen) {
            // Screen sizes below SCREENLAYOUT_SIZE_LARGE lock to portrait, for example a phone
            // reporting NORMAL. Large and xlarge screens lock to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        liveRoom = (LiveRoom) IntentDataHolder.getInstance().getData("liveroom");
        studyReportClassNameTv.setText(liveRoom.getRoomInfo().title);
        // The date shown is the device's current day in yyyy-MM-dd with the default locale, not a
        // date from the report.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        studyReportDateTv.setText(simpleDateFormat.format(new Date()));
        // The first request starts immediately. Later ones start only from the reload link.
        requestStudyReportTaskNo();
        reloadStudyReportTv.setOnClickListener(v -> {
            // Each retry releases the previous request and polling, then starts a new request.
            requestStudyReportTaskNo();
            // The loading text is reset after the new request starts. The reload link stays
            // visible if it was already shown.
            studyReportStatusMessageTv.setText(R.string.bjy_group_study_report_loading_words);
        });
        closeStudyReportIv.setOnClickListener(v -> finish());
    }

    private void requestStudyReportTaskNo() {
        // Both the pending request and any running poll are disposed first, so at most one
        // request-and-poll chain is live.
        RxUtils.dispose(disposableOfRequestStudyReport);
        RxUtils.dispose(disposableOfGetReportStatus);
        disposableOfRequestStudyReport = liveRoom.requestStudyReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(segmentNo -> getReportStatus(segmentNo), throwable -> {
                    ToastCompat.showToast(this, throwable.getMessage(), Toast.LENGTH_SHORT);
                });
    }

    //  segmentNo为报告编号
    private void getReportStatus(String segmentNo) {
        // Polls the task state once a second. The callbacks are observed on the main thread,
        // since they touch views.
        disposableOfGetReportStatus = Observable
                .interval(1, TimeUnit.SECONDS)
                .flatMap(i -> { // i是轮询的次数
                    // flatMap starts each tick's state request without waiting for the previous
                    // one to finish.
                    return liveRoom.getTaskStateSegment(segmentNo);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    // States other than -1, 3 and 4 match no case, so polling simply continues on
                    // the next tick.
                    switch (integer) {
                        case -1: //  没有生成学情报告，不轮询
                            // Disposing from inside onNext stops any further ticks.
                            RxUtils.dispose(disposableOfGetReportStatus);
                            //  没有报告
                            studyReportStatusMessageTv.setText(getString(R.string.bjy_group_study_report_not_exist));
                            reloadStudyReportTv.setVisibility(View.VISIBLE);
                            break;
                        case 3: //  生成学情报告，轮询停止
                            RxUtils.dispose(disposableOfGetReportStatus);
                            //  获取学情报告
                            getStudyReport();
                            break;
                        case 4: //  请求失败，轮询停止
                            RxUtils.dispose(disposableOfGetReportStatus);
                            //  报告生成碰到异常
                            studyReportStatusMessageTv.setText(getString(R.string.bjy_group_get_study_report_fail));
                            reloadStudyReportTv.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // An error terminates the polling stream, so the visible reload link is the
                    // only way to retry.
                    studyReportStatusMessageTv.setText(getString(R.string.bjy_group_get_study_report_fail));
                    reloadStudyReportTv.setVisibility(View.VISIBLE);
                });
    }

    /**
     * 获取学生报告列表，如果有报告，则显示
     */
    private void getStudyReport() {
        // An empty list is shown as a failure with the reload link. Otherwise the first report
        // becomes current and the loading layout is replaced.
        disposableOfStudyReportList = liveRoom.getStudyReportList()
                .subscribe(studyReportModels -> {
                    if (studyReportModels.isEmpty()) {
                        studyReportStatusMessageTv.setText(R.string.bjy_group_get_study_report_fail);
                        reloadStudyReportTv.setVisibility(View.VISIBLE);
                        return;
                    }
                    lpStudyReportModelList = studyReportModels;
                    currStudyReport = lpStudyReportModelList.get(0);
                    initStudyReportView();
                    // Must run after initStudyReportView, because it wires views that method looks
                    // up.
                    initListener();
                }, throwable -> ToastCompat.showToast(this, throwable.getMessage(), Toast.LENGTH_SHORT));
    }

    private void initStudyReportView() {
        // Replaces the loading layout entirely, so the earlier loading views are no longer on
        // screen.
        setContentView(R.layout.activity_expression_reportion);
        detailContainer = findViewById(R.id.detail_container);
        closeIv = findViewById(R.id.iv_exp_close);
        reportNameTv = findViewById(R.id.tv_exp_name);
        preStudyReportIv = findViewById(R.id.iv_exp_left);
        nextStudyReportIv = findViewById(R.id.iv_exp_right);
        studyReportTitleTv = findViewById(R.id.tv_exp_title);
        studyReportBottomRl = findViewById(R.id.rl_exp_bottom);

        reportNameTv.setText(currStudyReport.userName);
        studyReportTitleTv.setText(String.format("%s的学情报告", currStudyReport.userName));

        // The fragment is created once with the first report. Later switches call updateReportUrl
        // on this same instance.
        if (studyReportDetailFragment == null) {
            studyReportDetailFragment = StudyReportDetailFragment.Companion.newInstance(currStudyReport.reportUrl, currStudyReport.reportNo);
            studyReportDetailFragment.setIsShowToolbar(false);
            studyReportDetailFragment.setShowImageListener(new StudyReportDetailFragment.ShowBlackboardImageListener() {
                @Override
                public void requestImageAndShow(String whiteboardUrl) {
                    // Fetches the blackboard images for the given URL. The picture watcher opens
                    // at index 0 only when at least one image exists, built from each model's url
                    // in list order.
                    disposableOfBlackboardImgList = liveRoom.getBlackboardImgList(whiteboardUrl)
                            .subscribe(blackboardInfoList -> {
                                if (blackboardInfoList.imgList.size() != 0) {
                                    ArrayList<String> imgList = new ArrayList<>();
                                    for (LPBlackboardInfoModel model : blackboardInfoList.imgList) {
                                        imgList.add(model.url);
                                    }
                                    PictureWatcherFragment.Companion
                                            .newInstance(imgList,
                                                    0,
                                                    true,
                                                    blackboardInfoList.whiteboardUrl,
                                                    R.style.BJYGroupDialogStyle)
                                            .show(getSupportFragmentManager(), PictureWatcherFragment.class.getName());
                                }
                            }, throwable -> ToastCompat.showToast(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT));
                }
            });
        }
        // commitAllowingStateLoss does not throw if the list arrives after the activity state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detail_container, studyReportDetailFragment)
                .commitAllowingStateLoss();
    }

    private void initListener() {
        closeIv.setOnClickListener(v -> {
            finish();
        });

        preStudyReportIv.setOnClickListener(v -> {
            // Position is found with indexOf on the current model. With three reports and the
            // cursor at index 0, previous shows the toast, while next moves to index 1.
            if (lpStudyReportModelList.indexOf(currStudyReport) == 0) {
                ToastCompat.showToast(this, "已经是第一个学生了哦", Toast.LENGTH_SHORT);
            } else {
                currStudyReport = lpStudyReportModelList.get(lpStudyReportModelList.indexOf(currStudyReport) - 1);
                updateUI(currStudyReport);
            }
        });

        nextStudyReportIv.setOnClickListener(v -> {
            // With three reports the last index is 2, so next at index 2 only shows the toast.
            if (lpStudyReportModelList.indexOf(currStudyReport) == lpStudyReportModelList.size() - 1) {
                ToastCompat.showToast(this, "已经是最后一个学生了哦", Toast.LENGTH_SHORT);
            } else {
                currStudyReport = lpStudyReportModelList.get(lpStudyReportModelList.indexOf(currStudyReport) + 1);
                updateUI(currStudyReport);
            }
        });

        studyReportBottomRl.setOnClickListener(v -> {
            // The dialog is built on the first tap and reused afterwards. Its width matches the
            // detail container at that moment.
            if (studyReportListDialog == null) {
                // reportItemClickListener is assigned later in initListener, but this code runs
                // only on a tap, after it is set, so the dialog gets the non-null listener.
                studyReportListDialog = new StudyReportListDialog(StudyReportActivity.this, reportItemClickListener);
                studyReportListDialog.setLayout(detailContainer.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // The current item and full list are handed over before each show, so the highlight
            // follows moves made with the arrows.
            if (!studyReportListDialog.isShowing()) {
                studyReportListDialog
                        .setCurrReportItem(currStudyReport)
                        .setAllReport(lpStudyReportModelList)
                        .show();
            }
        });

        // Picks from the dialog go through updateUI, which moves the cursor to the chosen student.
        reportItemClickListener = studyReportModel -> {
            updateUI(studyReportModel);
        };
    }

    /**
     * 切换报告时更新UI，让报告标题、学生姓名、报告内容进行切换
     *
     * @param studyReportModel 当前要显示的学生报告
     */
    private void updateUI(LPStudyReportModel studyReportModel) {
        //  切换到其他学生，重新显示新报告
        if (!currStudyReport.userNumber.equals(studyReportModel.userNumber)) {
            // The cursor changes only when the student number differs. The title, name and
            // fragment are refreshed either way.
            currStudyReport = studyReportModel;
        }
        studyReportTitleTv.setText(String.format("%s的学情报告", studyReportModel.userName));
        reportNameTv.setText(studyReportModel.userName);
        // Null only before the first report has been shown.
        if (studyReportDetailFragment != null) {
            studyReportDetailFragment.updateReportUrl(studyReportModel.reportUrl, studyReportModel.reportNo);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first goes back inside the report fragment's own history, and only leaves the
        // activity when it cannot.
        if (studyReportDetailFragment != null && studyReportDetailFragment.canGoBack()) {
            studyReportDetailFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four chains are disposed, whichever phase the activity reached.
        RxUtils.dispose(disposableOfRequestStudyReport);
        RxUtils.dispose(disposableOfGetReportStatus);
        RxUtils.dispose(disposableOfStudyReportList);
        RxUtils.dispose(disposableOfBlackboardImgList);
    }

}
