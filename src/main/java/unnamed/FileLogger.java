/*
 * Writes log records to files in one directory without blocking callers. println stamps each
 * record and queues it for one worker thread, started lazily, which calls writeToFile in queue
 * order. writeToFile asks the naming policy for a file name and switches files when the name
 * changes or the writer is gone, deleting files the cleanup policy selects on each switch. It
 * backs the file up when the limiter says so, then appends the formatted line. The Builder fills
 * any unset policy with a default before construction.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.elvishew.xlog.flattener.DefaultFlattener;
import com.elvishew.xlog.flattener.Flattener;
import com.elvishew.xlog.flattener.Flattener2;
import com.elvishew.xlog.internal.DefaultsFactory;
import com.elvishew.xlog.internal.Platform;
import com.elvishew.xlog.internal.printer.file.backup.BackupStrategyWrapper;
import com.elvishew.xlog.internal.printer.file.backup.BackupUtil;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.BackupStrategy2;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.clean.NeverCleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

/**
 * println queues records for a single background thread; writeToFile picks the file, rotates it
 * and cleans old files.
 */
public class FileLogger implements Printer {

    /**
     * Gates the stack traces and warnings printed on failures below; as a constant true they are
     * always printed.
     */
    public static final boolean DEBUG = true;

    public final String directory;

    public final FileNameGenerator namingPolicy;

    public final BackupStrategy2 limiter;

    public final CleanStrategy cleanupPolicy;

    /**
     * Turns a record's timestamp, level, tag and message into the text of one line.
     */
    public Flattener2 formatter;

    /**
     * Holds the currently open file; the same instance is reused across file switches rather than
     * replaced.
     */
    public LogFile writer;

    /**
     * Created once per logger; println starts it on first use and again after an interrupt has
     * stopped it.
     */
    public volatile LogWriteWorker worker;

    /**
     * Each setter returns the builder for chaining, and build fills every policy left unset, so
     * the directory is the only value a caller must give.
     */
    public static class Builder {

        public String directory;

        public FileNameGenerator namingPolicy;

        public BackupStrategy2 limiter;

        public CleanStrategy cleanupPolicy;

        public Flattener2 formatter;

        public Builder(String directory) {
            this.directory = directory;
        }

        public Builder setLimiter(BackupStrategy limiter) {
            // Legacy limiters are wrapped so everything downstream sees a BackupStrategy2. Validation
            // runs as soon as one is set.
            this.limiter = limiter instanceof BackupStrategy2 ? (BackupStrategy2) limiter : new BackupStrategyWrapper(limiter);
            BackupUtil.verifyBackupStrategy(this.limiter);
            return this;
        }

        public FileLogger build() {
            applyDefaults();
            return new FileLogger(this);
        }

        public Builder setCleanupPolicy(CleanStrategy cleanupPolicy) {
            this.cleanupPolicy = cleanupPolicy;
            return this;
        }

        public Builder setNamingPolicy(FileNameGenerator namingPolicy) {
            this.namingPolicy = namingPolicy;
            return this;
        }

        /**
         * Defaults are a generator and backup strategy from DefaultsFactory, a cleanup policy that
         * never deletes, and DefaultFlattener; values already set are kept.
         */
        public final void applyDefaults() {
            if (namingPolicy == null) {
                namingPolicy = DefaultsFactory.createFileNameGenerator();
            }
            if (limiter == null) {
                limiter = DefaultsFactory.createBackupStrategy();
            }
            if (cleanupPolicy == null) {
                cleanupPolicy = new NeverCleanStrategy();
            }
            if (formatter == null) {
                formatter = new DefaultFlattener();
            }
        }

        public Builder setFormatter(Flattener2 formatter) {
            this.formatter = formatter;
            return this;
        }

        @Deprecated
        public Builder setLegacyFormatter(final Flattener legacyFormatter) {
            // Adapts the legacy formatter by dropping the timestamp, which its flatten does not
            // take.
            return setFormatter(new Flattener2() {
                @Override
                public CharSequence flatten(long timestamp, int level, String tag, String message) {
                    return legacyFormatter.flatten(level, tag, message);
                }
            });
        }
    }

    /**
     * Snapshot of one println call, carried through the queue to the worker thread.
     */
    public static class LogRecord {

        public long timestamp;

        public int level;

        public String tag;

        public String message;

        public LogRecord(long timestamp, int level, String tag, String message) {
            this.timestamp = timestamp;
            this.level = level;
            this.tag = tag;
            this.message = message;
        }
    }

    public class LogWriteWorker implements Runnable {

        /**
         * Created without a capacity, so put only waits if Integer.MAX_VALUE records are pending,
         * and callers normally return at once.
         */
        public BlockingQueue<LogRecord> queue = new LinkedBlockingQueue<>();

        public volatile boolean running;

        /**
         * An interrupt while putting drops this record after the trace is printed.
         */
        public void enqueue(LogRecord record) {
            try {
                queue.put(record);
            } catch (InterruptedException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        public boolean isRunning() {
            synchronized (this) {
                return running;
            }
        }

        /**
         * The check and the thread start share one lock, so concurrent println calls launch at
         * most one thread for this worker while it is marked running.
         */
        public void start() {
            synchronized (this) {
                if (running) {
                    return;
                }
                new Thread(this).start();
                running = true;
            }
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // take blocks until a record arrives, so the thread idles instead of spinning.
                    LogRecord record = queue.take();
                    if (record == null) {
                        break;
                    }
                    writeToFile(record.timestamp, record.level, record.tag, record.message);
                }
            } catch (InterruptedException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                // Clearing the flag lets the next println start a fresh thread for the records
                // still queued.
                synchronized (this) {
                    running = false;
                }
            }
        }
    }

    /**
     * wrapper of file logging
     */
    public class LogFile {

        public String fileName;

        public File file;

        public BufferedWriter fileWriter;

        /**
         * Flushes after every line so each entry reaches the file before the next record is taken.
         */
        public void writeLine(String text) {
            try {
                fileWriter.write(text);
                fileWriter.newLine();
                fileWriter.flush();
            } catch (IOException e) {
            }
        }

        /**
         * close writer
         *
         * @return always true.
         */
        public boolean closeWriter() {
            // Clears the name and file as well, so the next writeToFile sees no current name and
            // opens a file again.
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fileWriter = null;
            fileName = null;
            file = null;
            return true;
        }

        public File getFile() {
            return file;
        }

        public String getFileName() {
            return fileName;
        }

        public boolean isWriterOpen() {
            // Also checks that the file still exists, so a file removed from outside makes
            // writeToFile reopen it; file is set whenever the writer is.
            return fileWriter != null && file.exists();
        }

        /**
         * The name is stored first; on any failure closeWriter clears it again, and false is
         * returned with no writer open.
         */
        public boolean openFile(String fileName) {
            this.fileName = fileName;

            file = new File(directory, fileName);
            if (!file.exists()) {
                try {
                    File parent = file.getParentFile();
                    // Recreates the parent folder, which covers the directory being removed after
                    // the constructor made it.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException ioe) {
                    if (DEBUG) {
                        ioe.printStackTrace();
                    }

                    closeWriter();
                    return false;
                }
            }

            try {
                // Opened in append mode, so reopening an existing file keeps what it already
                // holds.
                fileWriter = new BufferedWriter(new FileWriter(file, true));
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                closeWriter();
                return false;
            }

            return true;
        }
    }

    public FileLogger(Builder builder) {
        directory = builder.directory;
        namingPolicy = builder.namingPolicy;
        limiter = builder.limiter;
        cleanupPolicy = builder.cleanupPolicy;
        formatter = builder.formatter;
        writer = new LogFile();
        worker = new LogWriteWorker();
        // The directory is created up front; openFile creates it again if it has vanished.
        createDirectory();
    }

    @Override
    public void println(int level, String tag, String message) {
        long timestamp = System.currentTimeMillis();
        // The timestamp is taken on the caller's thread, so entries carry call time, not write
        // time. start rechecks under its lock.
        if(!worker.isRunning()){
            worker.start();
        }
        worker.enqueue(new LogRecord(timestamp, level, tag, message));
    }

    public final void createDirectory() {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Asks the cleanup policy about every entry in the directory; if listing fails, null comes
     * back and nothing is deleted.
     */
    public final void deleteOldFiles() {
        File dir = new File(directory);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (cleanupPolicy.shouldClean(file)) {
                file.delete();
            }
        }
    }

    public final void writeToFile(long timestamp, int level, String tag, String message) {
        /*
         * locate the correct file
         * - create new file if needed
         */
        String currentFileName = writer.getFileName();
        boolean writerNotOpen = !writer.isWriterOpen();
        // A name is generated when none is held, the writer is closed, or the policy lets names
        // change; otherwise the current file is reused. The name uses the write time, not the
        // record's timestamp.
        if (currentFileName == null || writerNotOpen || namingPolicy.isFileNameChangeable()) {
            String fileName = namingPolicy.generateFileName(level, System.currentTimeMillis());
            // A null or blank name drops this record.
            if (fileName == null || fileName.trim().length() == 0) {
                if (DEBUG) {
                    Platform.get().warn("File name should not be empty, ignore log: " + message);
                }
                return;
            }
            // For example, when the generated name goes from A to B, the file is closed, cleanup
            // runs, and B is opened. If A comes back again while the writer is still open, nothing
            // is reopened.
            if (!fileName.equals(currentFileName) || writerNotOpen) {
                writer.closeWriter();

                // delete old file
                deleteOldFiles();

                // open file
                if (writer.openFile(fileName)) {
                    // If opening fails the record is dropped; the writer then holds no name, so
                    // the next record tries again.
                    currentFileName = fileName;
                } else {
                    return;
                }
            }
        }

        /*
         * check if file reaches limit.
         */
        File file = writer.getFile();
        // Checked on every record, after any switch, against the file that is now open.
        if (limiter.shouldBackup(file)) {
            writer.closeWriter();

            // Backup runs with the writer closed; the same name is then reopened, and created if
            // it is no longer there.
            BackupUtil.backup(file, limiter);
            if (!writer.openFile(currentFileName)) {
                return;
            }
        }

        /*
         * write to file
         */
        CharSequence entry = formatter.flatten(timestamp, level, tag, message);
        writer.writeLine(entry.toString());
    }

}
