package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsatro.transfer.util.TransferApp;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

/** Job 10: the trees that TransferApp plants keep the last warning and error lines. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    @Test
    public void warningsAndErrorsAreKeptAndInfoIsNot() {
        Timber.tag("T").w("careful");
        Timber.e("broken");
        Timber.i("routine");
        ArrayList<String> lines = new ArrayList<>(TransferApp.fileLogger.lines);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith(" W/T: careful"));
        assertTrue(lines.get(1), lines.get(1).contains(" E/"));
        assertTrue(lines.get(1), lines.get(1).endsWith(": broken"));
    }

    @Test
    public void theHundredAndFirstLineDropsTheOldest() {
        for (int i = 0; i < 101; i++) {
            Timber.w("line %d", i);
        }
        ArrayList<String> lines = new ArrayList<>(TransferApp.fileLogger.lines);
        assertEquals(100, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith("line 1"));
        assertTrue(lines.get(99), lines.get(99).endsWith("line 100"));
    }

    @Test
    public void uncaughtExceptionIsLoggedAsError() {
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        String last = (String) TransferApp.fileLogger.lines.peekLast();
        assertTrue(last, last.contains("Uncaught exception in thread worker"));
        assertTrue(last, last.contains("IllegalStateException: boom"));
    }
}
