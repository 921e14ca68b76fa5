/*
 * Shows the score report for one exam record. A header with the name, submit time, score ring,
 * pass state, time used and a pie chart sits above a list of paper parts loaded by
 * ExamScoreReportPresenter. The record arrives as an intent extra read in initAdapter, and the
 * adapter built there is used by setHeaderView and the QueryListUI, so initAdapter must run before
 * initViewAndData. Without the record, the adapter gets an empty exam name, the header keeps its
 * layout defaults apart from the chart, and no presenter is created, so nothing loads and pull
 * refresh does nothing.
 */
package cn.galvedex.exam.view.activity.exam;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.util.DateUtils;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.presenter.exam.ExamScoreReportPresenter;
import cn.galvedex.exam.view.adapter.exam.ExamScoreReportAdapter;
import cn.galvedex.exam.view.widget.CustomAnnulusView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业考试-成绩报告列表
 */
public class ExamScoreReportListActivity extends BaseListActivity {

    private ExamScoreReportPresenter examScoreReportPresenter;
    private ExamScoreReportAdapter adapter;
    /**
     * Null when the screen was started without the record extra; every use below checks for that
     * case.
     */
    private ExamRecordVO examRecordVO;

    @Override
    public BaseQuickAdapter initAdapter() {
        // The record is the parcelable put by ExamScoreListActivity under the ExamRecordVO class
        // name; other callers start this screen without it.
        examRecordVO = getIntent().getParcelableExtra(ExamRecordVO.class.getName());
        if(examRecordVO != null){
            adapter = new ExamScoreReportAdapter(StringUtils.null2Length0(examRecordVO.getExamName()));
        }else{
            adapter = new ExamScoreReportAdapter("");
        }
        return adapter;
    }

    @Override
    public String getTitleName() {
        return "成绩报告";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // 设置头部信息
        setHeaderView();

        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));

        // 设置下拉刷新
        setOnRefreshListener();
        // 获取成绩报告列表
        initGetOrderListListener();
    }

    /**
     * 获取成绩报告列表
     */
    public void initGetOrderListListener() {
        // A page size of 20 is passed here, rather than the QueryListPresenter.ROWS constant that
        // the score list uses.
        QueryListUI queryListUI = new QueryListUI<PaperToPart>(adapter, swipeRefreshLayout, 20) {
            @Override
            public void refreshListSuccess(List<PaperToPart> list) {
                super.refreshListSuccess(list);
                // The loaded parts are also handed to the adapter through a separate setter, on
                // top of the base refresh handling.
                adapter.setPaperToPartList(list);
            }
        };

        if (examScoreReportPresenter == null) {
            // The presenter needs the record id, so when no record was passed it stays null.
            if(examRecordVO != null){
                examScoreReportPresenter = new ExamScoreReportPresenter(this, examRecordVO.getId(), queryListUI);
                examScoreReportPresenter.refreshList(true);
            }
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // This guard covers the no-record case, where initGetOrderListListener never created a
        // presenter.
        if(examScoreReportPresenter != null){
            examScoreReportPresenter.refreshList(false);
        }
    }

    /**
     * 设置头部信息
     */
    private void setHeaderView(){
        View headerView = View.inflate(this, R.layout.e_view_exam_score_report_header, null);

        // The header is added before any data arrives, so it sits above the list from the start.
        adapter.addHeaderView(headerView);

        // 设置头部视图数据
        if (examRecordVO != null){
            TextView nameTV = headerView.findViewById(R.id.nameTV);
            nameTV.setText("考试名称："+ StringUtils.null2Length0(examRecordVO.getExamName()));

            // 交卷时间
            TextView submitTimeTV = headerView.findViewById(R.id.submitTimeTV);
            submitTimeTV.setText("交卷时间："+ StringUtils.null2Length0(DateUtils.dateToYMDHMSStr(examRecordVO.getEndTime())));

            // 得分
            TextView scoreTV = headerView.findViewById(R.id.scoreTV);
            scoreTV.setText(StringUtils.substringZero(examRecordVO.getLastScore()));
            // 是否及格
            TextView stateTV = headerView.findViewById(R.id.stateTV);
            stateTV.setText(StringUtils.null2Length0(examRecordVO.getLastResult()));

            CustomAnnulusView annulusView = headerView.findViewById(R.id.customAnnulusView);
            // 设置当前进度
            annulusView.setCurrentProgress(examRecordVO.getLastScore() == null ? 0 : examRecordVO.getLastScore().intValue());

            // 设置最大进度
            if(examRecordVO.getTotalScore() == null){
                annulusView.setMaxProgress(100);
            }else{
                annulusView.setMaxProgress(examRecordVO.getTotalScore().intValue());
            }

            // There are three cases: a result equal to the pass label turns the ring and score
            // green, any other non-blank result turns them red, and a blank result hides the state
            // text and uses blue.
            if (StringUtils.isNotBlank(examRecordVO.getLastResult())){
                stateTV.setVisibility(View.VISIBLE);
                // 设置及格和不及格
                if("及格".equals(examRecordVO.getLastResult())){
                    // 设置绿色
                    annulusView.setSecondColor(ContextCompat.getColor(this, R.color.green));
                    scoreTV.setTextColor(ContextCompat.getColor(this, R.color.green));
                }else{
                    // 设置红色
                    annulusView.setSecondColor(ContextCompat.getColor(this, R.color.red));
                    scoreTV.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
            }else{
                stateTV.setVisibility(View.GONE);
                // 设置蓝色
                annulusView.setSecondColor(ContextCompat.getColor(this, R.color.blue));
                scoreTV.setTextColor(ContextCompat.getColor(this, R.color.blue));
            }



            // 用时，时间差以毫秒计
            TextView useTimeTV = headerView.findViewById(R.id.useTimeTV);
            // Both times are required; if either is null, the text view keeps whatever text the
            // layout set.
            if(examRecordVO.getStartTime() != null && examRecordVO.getEndTime() != null){
                useTimeTV.setText("用时：" + DateUtils.millisecondToHMSStr(TimeUtils.getTimeSpan(examRecordVO.getEndTime(), examRecordVO.getStartTime(), 1)));
            }

        }

        // The chart is set up whether or not a record is present.
        PieChart pieChart = headerView.findViewById(R.id.pieChart);
        setPieChart(pieChart);
    }

    /**
     * 设置饼状图数据
     */
    private void setPieChart(PieChart pieChart) {
        pieChart.setDrawHoleEnabled(true);
        // 设置中间圆的背景颜色
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // Both radii are percentages of the chart radius: the hole covers 58 percent and the
        // translucent ring reaches 61 percent, leaving a 3 percent band drawn at alpha 110 out of
        // 255.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);

        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        Description description = new Description();
        // Empty text replaces the chart's default description label, so no description is drawn.
        description.setText("");
        pieChart.setDescription(description);

        // 获取它的标签，就是题型分析
        Legend mLegend = pieChart.getLegend();
        // 线上面
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // 线右边
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        // 竖着排列
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend is drawn inside the chart area at the top right, with its entries stacked
        // vertically.
        mLegend.setDrawInside(true);
        mLegend.setEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<>();

        // The four slice values are fixed and sum to 100, so each value equals its share of the
        // circle; for example, 40 takes 40 percent, which is 144 degrees.
        entries.add(new PieEntry(40, "基础题"));
        entries.add(new PieEntry(30, "多选题"));
        entries.add(new PieEntry(20, "判断题"));
        entries.add(new PieEntry(10, "实验题"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        //数据和颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors apply to the entries in order, so the first color goes to the first entry, and so
        // on for all four.
        colors.add(Color.rgb(136, 171, 213));
        colors.add(Color.rgb(254, 225, 107));
        colors.add(Color.rgb(232, 104, 107));
        colors.add(Color.rgb(157, 238, 197));
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        // 饼块之间的间隔
        dataSet.setSliceSpace(3f);
        // 点击后放大的数量
        dataSet.setSelectionShift(5f);

        PieData data = new PieData(dataSet);
        // The formatter draws each value with a percent sign, and because the values already sum
        // to 100, the number shown matches the slice's share.
        data.setValueFormatter(new PercentFormatter());
        // 字体大小
        data.setValueTextSize(12f);
        // 字体颜色
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
    }
}
