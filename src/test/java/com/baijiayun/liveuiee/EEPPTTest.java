/*
 * Tests the EE room's PPT view and courseware manager, with a teacher and a student that each open
 * a LiveEERoomActivity by join code against a local LiveClassServer. The server holds one
 * three-page document, "Lesson 1", plus any cloud files a test adds. One screen is driven by
 * synthetic touches on a PPT view laid out at 800 × 450, by setting router LiveData, or by calling
 * onActivityResult as a file picker would. await then polls until the other participant's PPT or
 * document list changes. Building rooms, closing them and polling come from EERoomTest. Shape
 * points arrive as fractions of the layout, so a touch at x 100 of 800 reads 0.125.
 */
package com.baijiayun.liveuiee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.ppt.PadPPTView;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow;
import com.baijiayun.liveuiee.menu.pptmanage.PPTManagerWindow;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The PPT and courseware of EE rooms: a teacher and a student against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EEPPTTest {
    private static final long ROOM_ID = 501;
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea-code");
        server.addRoom(ROOM_ID, "Algebra", 2, codes);
        // Three pages: the page-turn test moves from page 1 to 2, and the student alone on to 3.
        server.addDocument(ROOM_ID, "Lesson 1", 3);
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        // Every room opened through EERoomTest is closed before the server goes down.
        EERoomTest.closeRooms();
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    @Config(qualifiers = "w960dp-h600dp-land") // a tablet: the text is typed where the PPT is laid out 800 × 450
    public void teacherDrawsAndTheStudentsPPTHoldsTheShapes() {
        LiveEERoomActivity teacher = open("Tom", "tea-code");
        LiveEERoomActivity student = open("Ann", "stu-code");
        PadPPTView teacherPPT = ppt(teacher);
        PadPPTView studentPPT = ppt(student);

        teacher.findViewById(R.id.ciPen).performClick();
        // A pen stroke from (100,100) to (300,200) reaches the student as one doodle.
        swipe(teacherPPT, 100, 100, 300, 200);
        await(() -> studentPPT.getCurrentPageShapes().size() == 1);
        Shape line = studentPPT.getCurrentPageShapes().get(0);
        assertEquals(LPConstants.ShapeType.Doodle, line.type);
        // The first point's x, 100 of 800, is stored as 0.125.
        assertEquals(0.125f, line.points[0], 0.001f);

        // a shape picked in the graph menu
        teacher.findViewById(R.id.ciGraph).performClick();
        // The graph menu's choice of rectangle is posted directly through the router instead of
        // tapping the menu.
        router(teacher).drawGraphChange.setValue(new BaseGraphMenuWindow.OnShapeChangeModel(LPConstants.ShapeType.Rect, false));
        swipe(teacherPPT, 400, 100, 500, 300);
        await(() -> studentPPT.getCurrentPageShapes().size() == 2);
        // The rectangle is the second shape, after the doodle.
        assertEquals(LPConstants.ShapeType.Rect, studentPPT.getCurrentPageShapes().get(1).type);

        // the eraser takes the shape touched, erase-all the rest
        teacher.findViewById(R.id.ciPenClear).performClick();
        // A tap at (450,200) lies inside the rectangle spanning 400–500 by 100–300, so the eraser
        // removes it and leaves the doodle.
        swipe(teacherPPT, 450, 200, 450, 200);
        await(() -> studentPPT.getCurrentPageShapes().size() == 1);
        // a text typed where the page was tapped
        teacher.findViewById(R.id.ciWord).performClick();
        // In text mode a tap at (200,300) opens an editor; its EditText is the first child of the
        // first child of the text edit group.
        swipe(teacherPPT, 200, 300, 200, 300);
        EditText editor = (EditText) ((ViewGroup) teacherPPT.getTextEditViewGroup().getChildAt(0)).getChildAt(0);
        editor.setText("x = 2");
        // The done action commits the text as a shape that the student receives.
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> studentPPT.getCurrentPageShapes().size() == 2);
        assertEquals("x = 2", studentPPT.getCurrentPageShapes().get(1).text);

        teacher.findViewById(R.id.ciClearAll).performClick();
        idle();
        // Clear-all asks for confirmation first; the shape count falls to zero only after the
        // confirm view is tapped.
        ShadowDialog.getLatestDialog().findViewById(com.baijiayun.liveuibase.R.id.dialog_confirm_tv).performClick();
        await(() -> studentPPT.getCurrentPageShapes().isEmpty());

        // the laser pointer, while the finger is down
        TestObserver<Shape> laser = router(student).getLiveRoom().getDocListVM().getObservableOfLaser().test();
        teacher.findViewById(R.id.ciLaser).performClick();
        // A down without an up: the pointer shows while the finger is down.
        touch(teacherPPT, MotionEvent.ACTION_DOWN, 400, 225);
        await(() -> laser.valueCount() == 1);
        assertEquals(LPConstants.ShapeType.Point, laser.values().get(0).type);
        // y 225 of 450 is stored as 0.5.
        assertEquals(0.5f, laser.values().get(0).points[1], 0.001f);
    }

    @Test
    public void pageTurnsReachTheStudent() {
        LiveEERoomActivity teacher = open("Tom", "tea-code");
        LiveEERoomActivity student = open("Ann", "stu-code");
        PadPPTView studentPPT = ppt(student);
        PadPPTView teacherPPT = ppt(teacher);

        // the teacher plays the document picked in the PPT manager: its first page
        router(teacher).actionShowPPTManager.setValue(true);
        idle();
        click(row(teacher, "Lesson 1"), 0);
        await(() -> studentPPT.getCurrentPage() == 1);
        assertEquals(1, teacherPPT.getCurrentPage());

        // a swipe of the teacher turns the room's page
        swipe(teacherPPT, 700, 200, 100, 200);
        await(() -> studentPPT.getCurrentPage() == 2);

        // a student's swipe turns the page here only
        swipe(studentPPT, 700, 200, 100, 200);
        // The student's own turn takes effect locally at once and does not reach the teacher, who
        // stays on page 2 after idling.
        assertEquals(3, studentPPT.getCurrentPage());
        idle();
        assertEquals(2, teacherPPT.getCurrentPage());
    }

    @Test
    public void uploadedDocumentReachesBothListsAndItsDeletionToo() throws Exception {
        LiveEERoomActivity teacher = open("Tom", "tea-code");
        LiveEERoomActivity student = open("Ann", "stu-code");
        router(teacher).actionShowPPTManager.setValue(true);
        idle();

        File file = File.createTempFile("notes", ".pdf");
        // 20000 zero bytes are enough for an upload body; the pdf suffix is what the file has to
        // show.
        Files.write(file.toPath(), new byte[20000]);
        pick(teacher, file, BaseUIConstant.UploadType.Doc);
        // The file has to appear as a row on the teacher's manager and, by finderPath, in the
        // student's document list.
        await(() -> row(teacher, file.getName()) != null && names(student).contains(file.getName()));

        // Child 1 of a row is its delete button; the confirmation dialog's positive action deletes
        // the document for both participants.
        click(row(teacher, file.getName()), 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> row(teacher, file.getName()) == null && !names(student).contains(file.getName()));

        // a file that is not there fails on its way up
        pick(teacher, new File(file.getParent(), "missing.pdf"), BaseUIConstant.UploadType.Doc);
        await(() -> row(teacher, "missing.pdf (failed)") != null);
    }

    @Test
    public void homeworkOfAStudentReachesTheTeacherWhileUploadsAreAllowed() throws Exception {
        LiveEERoomActivity teacher = open("Tom", "tea-code");
        LiveEERoomActivity student = open("Ann", "stu-code");
        // The student opens the manager to reach the homework list and its upload controls.
        router(student).actionShowPPTManager.setValue(true); // students see their homework
        idle();
        File file = File.createTempFile("essay", ".doc");
        Files.write(file.toPath(), "an essay".getBytes());
        pick(student, file, BaseUIConstant.UploadType.HomeWork);
        // Homework shows on the student's manager and in the teacher's homework list, not the
        // document list.
        await(() -> row(student, file.getName()) != null
                && names(router(teacher).getLiveRoom().getDocListVM().getHomeworkList()).contains(file.getName()));

        // the teacher stops homework uploads: the student's upload controls go
        router(teacher).actionShowPPTManager.setValue(true);
        idle();
        // The teacher's checkbox turns student uploads off, and the student's upload container is
        // hidden in response.
        teacher.findViewById(R.id.window_course_ware_enable_student_upload_check_box).performClick();
        await(() -> student.findViewById(R.id.window_course_ware_doc_operate_container).getVisibility() == View.GONE);

        // the student deletes it
        click(row(student, file.getName()), 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> row(student, file.getName()) == null
                && router(teacher).getLiveRoom().getDocListVM().getHomeworkList().isEmpty());
    }

    @Test
    public void aCloudFolderOpensToItsFiles() throws Exception {
        // addCloudFile returns the new entry's id, which is used as the parent of the next file; a
        // null parent puts the entry at the top level.
        String folder = server.addCloudFile(ROOM_ID, null, "Lessons", true);
        server.addCloudFile(ROOM_ID, folder, "week1.pdf", false);
        server.addCloudFile(ROOM_ID, null, "syllabus.pdf", false);
        LiveEERoomActivity teacher = open("Tom", "tea-code");
        router(teacher).actionShowPPTManager.setValue(true);
        idle();
        // pptManageWindow is a private field of the activity, so it is read by reflection to
        // switch the manager to its cloud-disk tab.
        java.lang.reflect.Field field = LiveEERoomActivity.class.getDeclaredField("pptManageWindow");
        field.setAccessible(true);
        ((PPTManagerWindow) field.get(teacher)).toCloudDisk();
        // Folders are listed with " /" after their name.
        await(() -> row(teacher, "Lessons /") != null && row(teacher, "syllabus.pdf") != null);

        click(row(teacher, "Lessons /"), 0);
        await(() -> row(teacher, "week1.pdf") != null);
        // Inside the folder only its own files show, so the top-level file is absent until back is
        // tapped.
        assertNull(row(teacher, "syllabus.pdf"));
        teacher.findViewById(com.baijiayun.liveuibase.R.id.iv_complex_window_back).performClick();
        await(() -> row(teacher, "syllabus.pdf") != null);
    }

    // ---- helpers ----

    private LiveEERoomActivity open(String name, String code) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only records the started intent, from which EERoomTest builds the room
        // activity.
        LiveEESDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel(name, code));
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiveEERoomActivity room = EERoomTest.build(intent);
        // Waits for both the live room to be initialized and the router's navigation to main, so
        // router(room).getLiveRoom() and getPpt() are usable afterwards.
        await(() -> router(room).isLiveRoomInitialized() && Boolean.TRUE.equals(router(room).actionNavigateToMain.getValue()));
        return room;
    }

    private static RouterViewModel router(LiveEERoomActivity room) {
        return room.getRouterListener();
    }

    /** The room's PPT view. */
    private static PadPPTView ppt(LiveEERoomActivity room) {
        return router(room).getPpt();
    }

    /** Touches the view, laid out 800 × 450, from one point to another. */
    private static void swipe(View view, float x0, float y0, float x1, float y1) {
        // Down, a move to the midpoint, a move to the end and an up, then an idle so the resulting
        // main-thread work runs.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event re-measures and re-lays out the view at 800 × 450, so touch coordinates
        // always map onto that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 450);
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; a fresh event is obtained for each call.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The file picker hands a file to the room screen for upload. */
    private static void pick(LiveEERoomActivity room, File file, BaseUIConstant.UploadType type) {
        // The upload type's value is the request code, and the file URI goes in the intent data as
        // a picker's result would.
        room.onActivityResult(type.getValue(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Names of the room's documents (or homework) as a participant knows them. */
    private static List<String> names(LiveEERoomActivity room) {
        return names(router(room).getLiveRoom().getDocListVM().getDocList());
    }

    private static List<String> names(List<LPDocModel> docs) {
        List<String> names = new ArrayList<>();
        // finderPath is the name compared against the file's name.
        for (LPDocModel doc : docs) names.add(doc.finderPath);
        return names;
    }

    /** The name view of the courseware list's row with this text, or null. */
    private static TextView row(LiveEERoomActivity room, String text) {
        RecyclerView list = room.findViewById(R.id.window_course_ware_file_list_rl);
        // The list is laid out at 600 × 2000 on each call so its rows are bound before being read;
        // the first child of each row is its name view.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (text.equals(name.getText().toString())) return name;
        }
        return null;
    }

    /** Taps the row of a name view (or, with 1, its delete button). */
    private static void click(TextView name, int child) {
        ViewGroup row = (ViewGroup) name.getParent();
        (child == 0 ? row : row.getChildAt(child)).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        // Uses EERoomTest's polling, which idles the main looper while the socket threads deliver.
        EERoomTest.awaitTrue(condition);
    }
}
