// Stand-in for an HTTP library's internal DiskLruCache: one file per entry in a folder, a journal of writes and removals, least recently used entries removed beyond maxSize by its cleanup runnable.
package cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.task.TaskRunnable;

public final class DiskLruCache {
    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final long maxSize;
    private final Executor executor;
    private final LinkedHashMap<String, Long> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    private long size;
    public boolean initialized;
    public boolean closed;
    public boolean mostRecentTrimFailed;
    public boolean mostRecentRebuildFailed;
    public int redundantOpCount;
    public Writer journalWriter;
    /** Trims to size and rebuilds the journal when required; run on the executor after writes. */
    public final Runnable cleanupRunnable = new TaskRunnable(this, 9);

    public DiskLruCache(File directory, long maxSize, Executor executor) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        this.maxSize = maxSize;
        this.executor = executor;
    }

    /** Opens the journal for appending; done once, before the first write. */
    public synchronized void initialize() throws IOException {
        if (!initialized) {
            directory.mkdirs();
            journalWriter = new FileWriter(journalFile, true);
            initialized = true;
        }
    }

    /** Stores value under key and schedules the cleanup when the cache needs it. */
    public synchronized void put(String key, byte[] value) throws IOException {
        initialize();
        try (FileOutputStream out = new FileOutputStream(new File(directory, key))) {
            out.write(value);
        }
        Long old = lruEntries.put(key, (long)value.length);
        if (old != null) {
            size -= old;
            redundantOpCount++;
        }
        size += value.length;
        journalWriter.write("CLEAN " + key + " " + value.length + "\n");
        journalWriter.flush();
        if (size > maxSize || journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
    }

    /** Removes least recently used entries until the size fits maxSize. */
    public void trimToSize() throws IOException {
        while (size > maxSize) {
            Iterator<Map.Entry<String, Long>> eldest = lruEntries.entrySet().iterator();
            Map.Entry<String, Long> entry = eldest.next();
            File file = new File(directory, entry.getKey());
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + file);
            }
            journalWriter.write("REMOVE " + entry.getKey() + "\n");
            size -= entry.getValue();
            redundantOpCount++;
            eldest.remove();
        }
        mostRecentTrimFailed = false;
    }

    /** The journal is rebuilt once it holds 2000 redundant lines and at least as many as entries. */
    public boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /** Writes a journal with one line per entry and swaps it in for the old one. */
    public void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = new FileWriter(journalFileTmp)) {
            for (Map.Entry<String, Long> entry : lruEntries.entrySet()) {
                writer.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        }
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("failed to rename " + journalFileTmp);
        }
        journalWriter = new FileWriter(journalFile, true);
        mostRecentRebuildFailed = false;
    }
}
