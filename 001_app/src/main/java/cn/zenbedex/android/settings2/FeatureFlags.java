/*
 * Holds a set of boolean switches, each a private field tagged with a numeric Flag id and read
 * through a TlsConfig getter; all of them start true. disable(id) records the id in a list that is
 * safe to read while it is being written, then uses reflection to set every field carrying that id
 * to false. No method here sets a flag back to true, so a disabled flag stays off for the life of
 * the object. getDisabledIds hands out that same list.
 */
package cn.zenbedex.android.settings2;

import cn.zenbedex.android.settings.TlsConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tls Configuration
 *
 */

public class FeatureFlags implements TlsConfig {

    @FeatureAnnotations.Flag(id = 70)
    private boolean flag70 = true;

    @FeatureAnnotations.Flag(id = 31)
    private boolean flag31 = true;

    @FeatureAnnotations.Flag(id = 26)
    private boolean flag26 = true;

    @FeatureAnnotations.Flag(id = 82)
    private boolean flag82 = true;

    @FeatureAnnotations.Flag(id = 102)
    private boolean flag102 = true;

    @FeatureAnnotations.Flag(id = 17)
    private boolean flag17 = true;

    @FeatureAnnotations.Flag(id = 15)
    private boolean flag15 = true;

    @FeatureAnnotations.Flag(id = 49)
    private boolean flag49 = true;

    @FeatureAnnotations.Flag(id = 103)
    private boolean flag103 = true;

    @FeatureAnnotations.Flag(id = 101)
    private boolean flag101 = true;

    @FeatureAnnotations.Flag(id = 22)
    private boolean flag22 = true;

    @FeatureAnnotations.Flag(id = 41)
    private boolean flag41 = true;

    @FeatureAnnotations.Flag(id = 9)
    private boolean flag9 = true;

    @FeatureAnnotations.Flag(id = 23)
    private boolean flag23 = true;

    @FeatureAnnotations.Flag(id = 19)
    private boolean flag19 = true;

    @FeatureAnnotations.Flag(id = 30)
    private boolean flag30 = true;

    @FeatureAnnotations.Flag(id = 28)
    private boolean flag28 = true;

    @FeatureAnnotations.Flag(id = 36)
    private boolean flag36 = true;

    @FeatureAnnotations.Flag(id = 29)
    private boolean flag29 = true;

    @FeatureAnnotations.Flag(id = 40)
    private boolean flag40 = true;

    @FeatureAnnotations.Flag(id = 37)
    private boolean flag37 = true;

    @FeatureAnnotations.Flag(id = 38)
    private boolean flag38 = true;

    @FeatureAnnotations.Flag(id = 39)
    private boolean flag39 = true;

    @FeatureAnnotations.Flag(id = 105)
    private boolean flag105 = true;

    /**
     * CopyOnWriteArrayList lets readers iterate the list returned by getDisabledIds while disable
     * adds to it, without a ConcurrentModificationException. Duplicates are kept: disabling id 9
     * twice stores 9 twice.
     */
    private List disabledIds = new CopyOnWriteArrayList();

    // sets every field annotated with the given id to false
    private void clearFlag(Integer id) {
        // Any reflection failure is swallowed, which leaves the flags as they were while disable
        // has still recorded the id.
        try {
            // Only fields declared directly on the runtime class are scanned. Fields without a
            // Flag annotation, such as disabledIds, are skipped by the null check.
            java.lang.reflect.Field[] fields = this.getClass().getDeclaredFields();
            for (java.lang.reflect.Field field : fields) {
                FeatureAnnotations.Flag flag = field.getAnnotation(FeatureAnnotations.Flag.class);
                // id is unboxed for the comparison, so a null id throws a NullPointerException
                // here, which the catch absorbs. An id that matches no field, such as 1, changes
                // nothing.
                if (flag != null && id == flag.id()) {
                    // The fields are private, so access is opened before set, and Field.set
                    // unwraps the boxed false into the primitive boolean.
                    field.setAccessible(true);
                    field.set(this, false);
                }
            }
        } catch (Exception e) {     // NOSONAR
        }
    }

    @Override
    public boolean isFlag31() {
        return flag31;
    }

    @Override
    public boolean isFlag15() {
        return flag15;
    }

    @Override
    public boolean isFlag28() {
        return flag28;
    }

    @Override
    public boolean isFlag40() {
        return flag40;
    }

    @Override
    public boolean isFlag26() {
        return flag26;
    }

    @Override
    public boolean isFlag39() {
        return flag39;
    }

    @Override
    public boolean isFlag29() {
        return flag29;
    }

    @Override
    public boolean isFlag38() {
        return flag38;
    }

    @Override
    public boolean isFlag9() {
        return flag9;
    }

    @Override
    public boolean isFlag30() {
        return flag30;
    }

    @Override
    public boolean isFlag37() {
        return flag37;
    }

    @Override
    public boolean isFlag23() {
        return flag23;
    }

    @Override
    public boolean isFlag82() {
        return flag82;
    }

    @Override
    public boolean isFlag49() {
        return flag49;
    }

    @Override
    public boolean isFlag41() {
        return flag41;
    }

    @Override
    public boolean isFlag102() {
        return flag102;
    }

    @Override
    public boolean isFlag103() {
        return flag103;
    }

    @Override
    public boolean isFlag36() {
        return flag36;
    }

    @Override
    public boolean isFlag17() {
        return flag17;
    }

    @Override
    public boolean isFlag19() {
        return flag19;
    }

    @Override
    public boolean isFlag101() {
        return flag101;
    }

    @Override
    public boolean isFlag105() {
        return flag105;
    }

    @Override
    public boolean isFlag22() {
        return flag22;
    }

    /**
     * The id is recorded before clearing, so getDisabledIds lists it even when no field matches or
     * reflection fails.
     */
    public void disable(Integer id) {
        disabledIds.add(id);
        clearFlag(id);
    }

    @Override
    public boolean isFlag70() {
        return flag70;
    }

    /**
     * Returns the live list itself, so later disable calls show up in it, and a caller that
     * modifies it changes this object's record.
     */
    @Override
    public List getDisabledIds() {
        return disabledIds;
    }

}
