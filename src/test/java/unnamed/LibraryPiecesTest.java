/*
 * Plain JUnit checks of the bundled helpers that need no Android host. Each test builds its own
 * input, calls one public method and compares the result or the expected exception. The file
 * logger is checked by polling its folder, and the date helpers by running four threads against
 * them at once.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvishew.xlog.LogItem;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.URIResolver;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The public calls of the unnamed package's bundled library pieces that need no Android host. */
public class LibraryPiecesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void chainCleanerEndsAtTrustedRootOrRefuses() throws Exception {
        List<Certificate> certs = new ArrayList<>(CertificateFactory.getInstance("X.509")
                .generateCertificates(getClass().getResourceAsStream("chain.pem")));
        X509Certificate leaf = (X509Certificate) certs.get(0);
        X509Certificate root = (X509Certificate) certs.get(1);
        // The lookup returns the root only for certificates the root issued. Cleaning the leaf
        // therefore appends the root and stops there.
        BasicChainCleaner cleaner = new BasicChainCleaner(cert ->
                cert.getIssuerX500Principal().equals(root.getSubjectX500Principal()) ? root : null);
        assertEquals(Arrays.asList(leaf, root), cleaner.clean(Collections.singletonList(leaf), "example.test"));
        try {
            // A lookup that never finds an issuer leaves the chain without an anchor, and the
            // cleaner throws instead of returning it.
            new BasicChainCleaner(cert -> null).clean(Collections.singletonList(leaf), "example.test");
            fail();
        } catch (SSLPeerUnverifiedException expected) {
        }
    }

    @Test
    public void binaryIoReadsLittleEndianAndRefusesShortInput() throws Exception {
        BinaryIo io = new BinaryIo();
        // The bytes 1,2,3,4 read as 0x04030201, which shows the first byte is the lowest.
        assertEquals(0x04030201, io.readInt(new ByteArrayInputStream(new byte[] {1, 2, 3, 4})));
        try {
            // Two bytes are too few for an int. The shortfall is reported as a ZipException, not
            // as a partial value.
            io.readInt(new ByteArrayInputStream(new byte[] {1, 2}));
            fail();
        } catch (ZipException expected) {
        }
    }

    @Test
    public void createByteArrayFillsEachIndex() {
        // Index i gets i*2, so a size of 3 yields 0, 2 and 4.
        assertArrayEquals(new byte[] {0, 2, 4}, ByteArraysKt.createByteArray(3, i -> new UByte((byte) (i * 2))));
    }

    @Test
    public void latestFileIsTheNewestAfterSorting() {
        // The newer file comes first in the JSON, and getLatestFile must still return it after
        // sorting.
        FileListResponse response = new Gson().fromJson(
                "{\"errorCode\":0,\"files\":[{\"name\":\"new\",\"time\":2},{\"name\":\"old\",\"time\":1}]}",
                FileListResponse.class);
        response.sortFiles();
        assertEquals("new", response.getLatestFile().name);
    }

    @Test
    public void fileLoggerWritesEveryLine() throws Exception {
        File dir = folder.newFolder();
        FileLogger logger = new FileLogger.Builder(dir.getPath()).build();
        for (int i = 0; i < 3; i++) {
            logger.println(4, "tag", "line " + i);
        }
        List<String> lines = Collections.emptyList();
        // The logger writes on its own schedule. The test polls up to 50 times at 100 ms, about
        // five seconds in all, until the log file holds three lines.
        for (int wait = 0; wait < 50 && lines.size() < 3; wait++) {
            Thread.sleep(100);
            File[] files = dir.listFiles();
            // Reads only when exactly one file exists. Otherwise it keeps the previous result and
            // polls again.
            lines = files.length == 1 ? Files.readAllLines(files[0].toPath()) : lines;
        }
        assertEquals(3, lines.size());
        // Lines keep their call order, and each line ends with its message.
        assertTrue(lines.get(2).endsWith("line 2"));
    }

    @Test
    public void filterDropsRejectedItems() {
        FilterBase filter = new FilterBase() {
            @Override
            public boolean isRejected(LogItem input) {
                // Levels below 4 are rejected. intercept returns null for level 2 and the same
                // object for level 6.
                return input.level < 4;
            }
        };
        assertNull(filter.intercept(new LogItem(2, "tag", "debug")));
        LogItem error = new LogItem(6, "tag", "error");
        assertSame(error, filter.intercept(error));
    }

    @Test
    public void flatMapSequenceFlattensLazily() {
        List<List<Integer>> source = Arrays.asList(Arrays.asList(1, 2), Collections.emptyList(), Arrays.asList(3));
        List<Integer> out = new ArrayList<>();
        // The identity mapper passes each inner list to List::iterator. The empty middle list adds
        // nothing, so the output is just 1, 2, 3.
        new FlatMapSequence<List<Integer>, List<Integer>, Integer>(source::iterator, list -> list, List::iterator)
                .iterator().forEachRemaining(out::add);
        assertEquals(Arrays.asList(1, 2, 3), out);
    }

    @Test
    public void propertyReferenceInvokesItsGetter() {
        PropertyReference property = new PropertyReference() {
            @Override
            public Object get() {
                return "value";
            }
        };
        // invoke returns whatever get returns.
        assertEquals("value", property.invoke());
    }

    @Test
    public void reverseOrderComparatorSortsDescendingAndReversesToNatural() {
        List<Integer> values = new ArrayList<>(Arrays.asList(1, 3, 2));
        values.sort(ReverseOrderComparator.INSTANCE);
        assertEquals(Arrays.asList(3, 2, 1), values);
        // Reversing the reverse order gives ascending order again. The raw Comparator cast lets
        // List.sort accept the reversed comparator.
        values.sort((java.util.Comparator) ReverseOrderComparator.INSTANCE.reversed());
        assertEquals(Arrays.asList(1, 2, 3), values);
    }

    @Test
    public void stringConcatJoinsTextNumberText() {
        // Text, number and text are joined in order, so "a", 3 and "b" give "a3b".
        assertEquals("a3b", StringConcat.concat("a", 3, "b").toString());
    }

    @Test
    public void transformerFactoryMakesTheConfiguredClass() {
        String key = "javax.xml.transform.TransformerFactory";
        try {
            // A class name that cannot be loaded makes newInstance throw a configuration error
            // that wraps a ClassNotFoundException.
            System.setProperty(key, "no.such.Factory");
            try {
                XmlTransformerFactory.newInstance();
                fail();
            } catch (TransformerFactoryConfigurationError expected) {
                assertTrue(expected.getException() instanceof ClassNotFoundException);
            }
            System.setProperty(key, NamedFactory.class.getName());
            // Once the property names NamedFactory, newInstance builds an instance of that class.
            assertTrue(XmlTransformerFactory.newInstance() instanceof NamedFactory);
        } finally {
            // Cleared in finally, so later tests in the same JVM see neither class name.
            System.clearProperty(key);
        }
    }

    /** The factory class that the system property names. */
    public static class NamedFactory extends XmlTransformerFactory {
        /**
         * Stubs only. The test checks the type that was created and never calls these methods.
         */
        public Transformer newTransformer() { return null; }
        public Transformer newTransformer(Source source) { return null; }
        public Templates newTemplates(Source source) { return null; }
        public Source getAssociatedStylesheet(Source source, String medium, String title, String charset) { return null; }
        public void setURIResolver(URIResolver uriResolver) { }
        public URIResolver getURIResolver() { return null; }
        public boolean getFeature(String name) { return false; }
        public void setAttribute(String str, Object object) { }
        public Object getAttribute(String str) { return null; }
        public void setErrorListener(ErrorListener errorListener) { }
        public ErrorListener getErrorListener() { return null; }
    }

    @Test
    public void sharedDateFormatsGiveRightDatesOnSeveralThreads() throws Exception {
        String[] days = {"2026-01-02", "2025-11-30", "2024-07-15", "2023-03-09"};
        List<Thread> threads = new ArrayList<>();
        List<String> wrong = Collections.synchronizedList(new ArrayList<>());
        for (String day : days) {
            // Each expected time comes from a new SimpleDateFormat with the same pattern and
            // locale, so the reference values never touch the shared formats.
            long expected = new java.text.SimpleDateFormat(DateUtils.DATE_PATTERN, java.util.Locale.CHINA).parse(day).getTime();
            threads.add(new Thread(() -> {
                // Each thread parses its own day 2000 times and calls getCurrentDate between
                // parses. This keeps the shared formats in use from four threads at once, and any
                // wrong time or exception is recorded.
                for (int i = 0; i < 2000; i++) {
                    try {
                        DateUtils.getCurrentDate();
                        if (DateUtils.parseDate(day).getTime() != expected) {
                            wrong.add(day);
                        }
                    } catch (Exception e) {
                        wrong.add(day + " " + e);
                    }
                }
            }));
        }
        for (Thread thread : threads) {
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Every parse on every thread must match its thread's expected time.
        assertEquals(0, wrong.size());
    }
}
