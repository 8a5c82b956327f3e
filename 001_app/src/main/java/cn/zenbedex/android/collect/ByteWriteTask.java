/*
 * Runnable that has the collector's engine serialize its data and passes the bytes to the
 * collector's store, discarding any exception that store throws.
 */
package cn.zenbedex.android.collect;

class ByteWriteTask implements Runnable {
    final CollectorImpl collector;

    public ByteWriteTask(CollectorImpl collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        byte[] serialized = CollectorImpl.engine(collector).serialize();
        try {
            CollectorImpl.store(collector, serialized);
        } catch (Exception e) {
        }
    }
}
