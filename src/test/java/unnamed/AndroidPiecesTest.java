/*
 * Exercises small drawing, cursor-binding and logging helpers on Robolectric's Android classes. A
 * Canvas subclass records each drawn circle as text so the indicator draws can be compared as
 * strings. A MatrixCursor supplies one row for the field loader. The shadow log captures what the
 * measurement logger writes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.measurement.internal.zzfr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The public calls of the unnamed package's bundled library pieces that run on Android classes. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {

    /**
     * Red marks the selected dot, grey the resting dots, and 5 is the radius. The indicator tests
     * read these values back from the recorded circles.
     */
    private final IndicatorConfig config = new IndicatorConfig(Color.RED, Color.GRAY, 5, IndicatorOrientation.HORIZONTAL);

    /** Records each circle as "x,y,radius,colour". */
    private static class RecordingCanvas extends Canvas {
        final List<String> circles = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // Coordinates are cut to int so that strings like "10,20,5,colour" match exactly. The
            // colour is read at draw time, so each entry shows the colour in force for that draw.
            circles.add((int) cx + "," + (int) cy + "," + (int) radius + "," + paint.getColor());
        }
    }

    @Test
    public void circleIndicatorDrawsRestingDotThenSelectedDotAtPosition() {
        RecordingCanvas canvas = new RecordingCanvas();
        // Drawing at (10,20) with the selected position at 50 gives two circles. The grey resting
        // dot comes first at x=10, then the red dot at x=50 on the same y, both with the config's
        // radius 5.
        new CircleIndicator(new Paint(), config).drawIndicator(canvas, new PositionedIndicator(50), 10, 20);
        assertEquals(Arrays.asList("10,20,5," + Color.GRAY, "50,20,5," + Color.RED), canvas.circles);
    }

    @Test
    public void circleIndicatorDrawerDrawsRestingDotThenSelectedDrop() {
        RecordingCanvas canvas = new RecordingCanvas();
        // The selected dot takes its position and radius from the item, (40,22) with radius 7, not
        // from the config. The resting dot still uses the config's radius 5.
        new CircleIndicatorDrawer(new Paint(), config).drawIndicator(canvas, new CircleIndicatorItem(40, 22, 7), 10, 20);
        assertEquals(Arrays.asList("10,20,5," + Color.GRAY, "40,22,7," + Color.RED), canvas.circles);
    }

    /** A row object whose field the loader fills. */
    public static class Row {
        public String title;
    }

    @Test
    public void cursorFieldLoaderFillsFieldFromItsColumn() throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[] {"TITLE"});
        cursor.addRow(new Object[] {"News"});
        // The cursor must sit on a row before the loader reads a column from it.
        cursor.moveToFirst();
        Row row = new Row();
        // The test expects the upper-case column TITLE to fill the lower-case field title.
        new CursorFieldLoader(Row.class.getField("title"), cursor, row, String.class).bindField();
        assertEquals("News", row.title);
    }

    @Test
    public void measurementLoggerPassesTheMessageOn() {
        MeasurementLogger.logMessage(new zzfr(), "event logged");
        // Passes if any line under the channel's tag carries the message unchanged.
        assertTrue(ShadowLog.getLogsForTag(zzfr.Channel.TAG).stream().anyMatch(l -> l.msg.equals("event logged")));
    }
}
