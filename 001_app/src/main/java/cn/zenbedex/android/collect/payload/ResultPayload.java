/*
 * Holds the outcome of many device-info providers, one ValueResult per slot, with each slot tagged
 * by a FieldIndex number. Each loadN method runs one InfoProvider. A provider that returns one
 * value goes through fetch, which stores the value together with a type code. A provider that
 * returns a delimited string goes through splitValues, and its pieces are placed in several
 * fields, some converted by toInt or toLong. A field stays null until a method that assigns it has
 * run. Some fields are assigned by more than one method, so the order of calls decides their final
 * value.
 */
package cn.zenbedex.android.collect.payload;

import cn.zenbedex.android.collect.annotation.FieldIndex;
import cn.zenbedex.android.collect.provider.base.InfoProvider;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ResultPayload implements Serializable {

    /**
     * Declaration order does not follow index order, and some numbers are skipped. A slot is
     * filled only by the load method that assigns it, shown below.
     */
    @FieldIndex(0)
    ValueResult field0;

    @FieldIndex(1)
    ValueResult field1;

    @FieldIndex(3)
    ValueResult field3;

    @FieldIndex(4)
    ValueResult field4;

    @FieldIndex(5)
    ValueResult field5;

    @FieldIndex(6)
    ValueResult field6;

    @FieldIndex(7)
    ValueResult field7;

    @FieldIndex(8)
    ValueResult field8;

    @FieldIndex(9)
    ValueResult field9;

    @FieldIndex(10)
    ValueResult field10;

    @FieldIndex(11)
    ValueResult field11;

    @FieldIndex(12)
    ValueResult field12;

    @FieldIndex(13)
    ValueResult field13;

    @FieldIndex(14)
    ValueResult field14;

    @FieldIndex(15)
    ValueResult field15;

    /**
     * field17 and field19 come from positions 2 and 4 of the thirteen-piece split in load15.
     * Positions 1 and 3 of that split are read but never stored.
     */
    @FieldIndex(17)
    ValueResult field17;

    @FieldIndex(19)
    ValueResult field19;

    @FieldIndex(20)
    ValueResult field20;

    @FieldIndex(21)
    ValueResult field21;

    @FieldIndex(22)
    ValueResult field22;

    @FieldIndex(23)
    ValueResult field23;

    @FieldIndex(24)
    ValueResult field24;

    @FieldIndex(25)
    ValueResult field25;

    @FieldIndex(26)
    ValueResult field26;

    @FieldIndex(27)
    ValueResult field27;

    @FieldIndex(28)
    ValueResult field28;

    @FieldIndex(29)
    ValueResult field29;

    @FieldIndex(30)
    ValueResult field30;

    @FieldIndex(31)
    ValueResult field31;

    @FieldIndex(32)
    ValueResult field32;

    @FieldIndex(33)
    ValueResult field33;

    @FieldIndex(34)
    ValueResult field34;

    @FieldIndex(35)
    ValueResult field35;

    @FieldIndex(36)
    ValueResult field36;

    @FieldIndex(37)
    ValueResult field37;

    @FieldIndex(38)
    ValueResult field38;

    @FieldIndex(39)
    ValueResult field39;

    @FieldIndex(40)
    ValueResult field40;

    @FieldIndex(41)
    ValueResult field41;

    @FieldIndex(42)
    ValueResult field42;

    @FieldIndex(43)
    ValueResult field43;

    @FieldIndex(44)
    ValueResult field44;

    @FieldIndex(45)
    ValueResult field45;

    @FieldIndex(46)
    ValueResult field46;

    @FieldIndex(47)
    ValueResult field47;

    @FieldIndex(48)
    ValueResult field48;

    @FieldIndex(49)
    ValueResult field49;

    @FieldIndex(50)
    ValueResult field50;

    @FieldIndex(51)
    ValueResult field51;

    @FieldIndex(52)
    ValueResult field52;

    @FieldIndex(53)
    ValueResult field53;

    @FieldIndex(54)
    ValueResult field54;

    @FieldIndex(55)
    ValueResult field55;

    /**
     * field57 and field58 take positions 0 and 2 of a three-piece split in load57. The middle
     * piece is dropped.
     */
    @FieldIndex(57)
    ValueResult field57;
    @FieldIndex(58)
    ValueResult field58;

    @FieldIndex(60)
    ValueResult field60;
    @FieldIndex(61)
    ValueResult field61;
    @FieldIndex(62)
    ValueResult field62;
    @FieldIndex(63)
    ValueResult field63;

    /**
     * field64 is filled by load65 from the middle piece and kept as a string, while its neighbours
     * 65 and 66 are parsed to int.
     */
    @FieldIndex(64)
    ValueResult field64;
    @FieldIndex(65)
    ValueResult field65;
    @FieldIndex(66)
    ValueResult field66;

    @FieldIndex(67)
    ValueResult field67;
    @FieldIndex(68)
    ValueResult field68;
    @FieldIndex(69)
    ValueResult field69;
    @FieldIndex(70)
    ValueResult field70;
    @FieldIndex(71)
    ValueResult field71;
    /**
     * field79 and field80 are filled by load67 from the last two of its seven pieces.
     */
    @FieldIndex(79)
    ValueResult field79;
    @FieldIndex(80)
    ValueResult field80;


    @FieldIndex(72)
    ValueResult field72;
    @FieldIndex(73)
    ValueResult field73;
    @FieldIndex(74)
    ValueResult field74;

    @FieldIndex(75)
    ValueResult field75;
    @FieldIndex(76)
    ValueResult field76;

    @FieldIndex(77)
    ValueResult field77;
    @FieldIndex(78)
    ValueResult field78;

    @FieldIndex(82)
    ValueResult field82;
    @FieldIndex(106)
    ValueResult field106;
    @FieldIndex(85)
    ValueResult field85;
    @FieldIndex(86)
    ValueResult field86;
    @FieldIndex(105)
    ValueResult field105;

    /**
     * field83 has no loader of its own. It is set only by load3, from that split's second piece.
     */
    @FieldIndex(83)
    ValueResult field83;

    @FieldIndex(84)
    ValueResult field84;

    @FieldIndex(87)
    ValueResult field87;

    @FieldIndex(88)
    ValueResult field88;

    @FieldIndex(134)
    ValueResult field134;

    @FieldIndex(91)
    ValueResult field91;

    @FieldIndex(90)
    ValueResult field90;

    @FieldIndex(104)
    ValueResult field104;

    @FieldIndex(92)
    ValueResult field92;

    @FieldIndex(93)
    ValueResult field93;

    @FieldIndex(107)
    ValueResult field107;
    @FieldIndex(108)
    ValueResult field108;

    @FieldIndex(96)
    ValueResult field96;
    @FieldIndex(97)
    ValueResult field97;
    @FieldIndex(102)
    ValueResult field102;
    @FieldIndex(98)
    ValueResult field98;
    @FieldIndex(145)
    ValueResult field145;



    @FieldIndex(112)
    ValueResult field112;
    @FieldIndex(113)
    ValueResult field113;

    @FieldIndex(100)
    ValueResult field100;
    @FieldIndex(101)
    ValueResult field101;

    @FieldIndex(103)
    ValueResult field103;

    /**
     * field110 is the twelfth piece of load4's split. load111 does not touch it.
     */
    @FieldIndex(110)
    ValueResult field110;
    @FieldIndex(111)
    ValueResult field111;

    @FieldIndex(114)
    ValueResult field114;

    @FieldIndex(118)
    ValueResult field118;

    @FieldIndex(120)
    ValueResult field120;
    @FieldIndex(121)
    ValueResult field121;

    @FieldIndex(123)
    ValueResult field123;

    @FieldIndex(126)
    ValueResult field126;

    @FieldIndex(127)
    ValueResult field127;

    /**
     * field128 is the third piece of load3's split.
     */
    @FieldIndex(128)
    ValueResult field128;
    @FieldIndex(129)
    ValueResult field129;

    @FieldIndex(132)
    ValueResult field132;

    @FieldIndex(135)
    ValueResult field135;

    @FieldIndex(138)
    ValueResult field138;

    /**
     * Both load144 (whole provider value) and load211 (second piece of a split) write field144, so
     * whichever runs last decides its content.
     */
    @FieldIndex(144)
    ValueResult field144;

    @FieldIndex(146)
    ValueResult field146;

    @FieldIndex(200)
    ValueResult field200;

    @FieldIndex(201)
    ValueResult field201;
    @FieldIndex(202)
    ValueResult field202;


    @FieldIndex(204)
    ValueResult field204;

    @FieldIndex(206)
    ValueResult field206;
    @FieldIndex(207)
    ValueResult field207;

    @FieldIndex(211)
    ValueResult field211;
    @FieldIndex(212)
    ValueResult field212;

    @FieldIndex(213)
    ValueResult field213;
    @FieldIndex(214)
    ValueResult field214;

    /**
     * Returns 0 whatever happens; success or failure is only visible in each ValueResult's ok and
     * error.
     */
    public int load0And1(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field0 = map.get(0);
        field1 = map.get(1);
        return 0;
    }

    public int load3(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,3);
        field3 = map.get(0);
        // A piece that is not a valid integer becomes -1, but it keeps the ok flag of the split,
        // so ok can be true while the value is -1.
        field83=toInt(map.get(1));
        field128 = map.get(2);
        return 0;
    }

    public void load4(InfoProvider provider){
        // Expects exactly twelve pieces. Only the first is parsed to int, and the rest stay
        // strings.
        Map<Integer,ValueResult> map=splitValues(provider,12);
        field4 = toInt(map.get(0));
        field5 = map.get(1);
        field6 = map.get(2);
        field7 = map.get(3);
        field8 = map.get(4);
        field9 = map.get(5);
        field10 = map.get(6);
        field11 = map.get(7);
        field12 = map.get(8);
        field13 = map.get(9);
        field14 = map.get(10);
        field110 = map.get(11);
    }

    public void load15(InfoProvider provider){
        // With thirteen pieces, index i of the split maps to field 15+i for the stored positions.
        Map<Integer,ValueResult> map=splitValues(provider,13);
        field15 = map.get(0);
        field17 = map.get(2);
        field19 = map.get(4);
        field20 = map.get(5);
        field21 = map.get(6);
        field22 = map.get(7);
        field23 = map.get(8);
        field24 = map.get(9);
        field25 = map.get(10);
        field26 = map.get(11);
        field27 = map.get(12);
    }

    public void load28(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,6);
        field28 = map.get(0);
        field29 = map.get(1);
        field30 = map.get(2);
        field31 = map.get(3);
        // The last two pieces are parsed to int; for example "8" becomes 8 and "" becomes -1.
        field32 = toInt(map.get(4));
        field33 = toInt(map.get(5));
    }

    public void load34(InfoProvider provider){
        // fetch never throws, so every single-value loader always leaves its field non-null.
        field34=fetch(provider);
    }

    public void load35(InfoProvider provider){
        field35=fetch(provider);
    }

    public void load36(InfoProvider provider){
        field36=fetch(provider);
    }

    public void load37(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field37 = map.get(0);
        field38 = map.get(1);
    }

    public void load39(InfoProvider provider){
        field39=fetch(provider);
    }

    public void load40(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field40=map.get(0);
        field41=map.get(1);
    }

    public void load42(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,3);
        // All three pieces are parsed to long. A piece that fails to parse becomes -1L.
        field42=toLong(map.get(0));
        field43=toLong(map.get(1));
        field44=toLong(map.get(2));
    }

    public void load45(InfoProvider provider){
        field45=fetch(provider);
    }

    public void load46(InfoProvider provider){
        field46=fetch(provider);
    }

    public void load47(InfoProvider provider){
        field47=fetch(provider);
    }

    public void load48(InfoProvider provider){
        field48=fetch(provider);
    }

    public void load49(InfoProvider provider){
        field49=fetch(provider);
    }

    public void load50(InfoProvider provider){
        field50=fetch(provider);
    }

    public void load51(InfoProvider provider){
        field51=fetch(provider);
        // Runs after field51 is stored. Because fetch catches every throwable, this call is
        // reached even when the provider failed.
        HelperJNI.exprot(11,new Object[]{-1});
    }

    public void load52(InfoProvider provider){
        field52=fetch(provider);
    }

    public void load53(InfoProvider provider){
        field53=fetch(provider);
    }

    public void load54(InfoProvider provider){
        field54=fetch(provider);
    }

    public void load55(InfoProvider provider){
        field55=fetch(provider);
    }

    public void load57(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,3);
        field57=map.get(0);
        field58=map.get(2);
    }

    public void load60(InfoProvider provider){
        field60=fetch(provider);
    }

    public void load61(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,3);
        field61=map.get(0);
        field62=map.get(1);
        field63=toInt(map.get(2));
    }

    public void load65(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,3);
        // Position 0 goes to field65 and position 1 to field64, so piece order and field order
        // differ here.
        field65=toInt(map.get(0));
        field64=map.get(1);
        field66=toInt(map.get(2));
    }

    public void load67(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,7);
        field67=map.get(0);
        field68=map.get(1);
        field69=map.get(2);
        field70=map.get(3);
        field71=map.get(4);
        field79=map.get(5);
        field80=map.get(6);
    }

    public void load72(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,3);
        // Only the first piece is parsed to long; the other two stay strings.
        field72=toLong(map.get(0));
        field73=map.get(1);
        field74=map.get(2);
    }

    public void load75(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field75=toLong(map.get(0));
        field76=toLong(map.get(1));
    }

    public void load77(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field77=toLong(map.get(0));
        field78=toLong(map.get(1));
    }

    public void load82(InfoProvider provider){
        field82=fetch(provider);
    }

    public void load84(InfoProvider provider){
        field84=fetch(provider);
    }

    public void load85(InfoProvider provider){
        field85=fetch(provider);
    }

    public void load86(InfoProvider provider){
        field86=fetch(provider);
    }

    public int load87(InfoProvider provider){
        // Always returns 0, like load90 and load200.
        field87=fetch(provider);
        return 0;
    }

    public void load88(InfoProvider provider){
        field88=fetch(provider);
    }

    public int load90(InfoProvider provider){
        field90=fetch(provider);
        return 0;
    }

    public void load91(InfoProvider provider){
        field91=fetch(provider);
    }

    public void load92(InfoProvider provider){
        field92=fetch(provider);
    }

    public void load93(InfoProvider provider){
        field93=fetch(provider);
    }

    public void load96(InfoProvider provider){
        field96=fetch(provider);
    }

    public void load97(InfoProvider provider){
        field97=fetch(provider);
    }

    public void load98(InfoProvider provider){
        field98=fetch(provider);
    }

    public void load100(InfoProvider provider){
        field100=fetch(provider);
    }

    public void load101(InfoProvider provider){
        field101=fetch(provider);
    }

    public void load102(InfoProvider provider){
        field102=fetch(provider);
    }

    public void load103(InfoProvider provider){
        field103=fetch(provider);
    }

    public void load104(InfoProvider provider){
        field104=fetch(provider);
    }

    public void load105(InfoProvider provider){
        field105=fetch(provider);
    }

    public void load106(InfoProvider provider){
        field106=fetch(provider);
    }

    public void load107(InfoProvider provider){
        field107=fetch(provider);
    }

    public void load108(InfoProvider provider){
        field108=fetch(provider);
    }

    public void load111(InfoProvider provider){
        field111=fetch(provider);
    }

    public void load112(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field112=map.get(0);
        field113=map.get(1);
    }

    public void load114(InfoProvider provider){
        field114=fetch(provider);
    }

    public void load118(InfoProvider provider){
        field118=fetch(provider);
    }

    public void load120(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field120=map.get(0);
        field121=map.get(1);
    }

    public void load123(InfoProvider provider){
        field123=fetch(provider);
    }

    public void load126(InfoProvider provider){
        field126=fetch(provider);
    }

    public void load127(InfoProvider provider){
        field127=fetch(provider);
    }

    public void load129(InfoProvider provider){
        field129=fetch(provider);
    }

    public void load132(InfoProvider provider){
        field132=fetch(provider);
    }

    public void load134(InfoProvider provider){
        field134=fetch(provider);
    }

    public void load135(InfoProvider provider){
        field135=fetch(provider);
    }

    public void load138(InfoProvider provider){
        field138=fetch(provider);
    }

    public void load144(InfoProvider provider){
        field144=fetch(provider);
    }

    public void load145(InfoProvider provider){
        field145=fetch(provider);
    }

    public void load146(InfoProvider provider){
        field146=fetch(provider);
    }

    public int load200(InfoProvider provider){
        field200=fetch(provider);
        return 0;
    }

    public void load201(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field201=map.get(0);
        field202=map.get(1);
    }

    public void load204(InfoProvider provider){
        field204=fetch(provider);
    }

    public void load206(InfoProvider provider){
        field206=fetch(provider);
    }

    public void load207(InfoProvider provider){
        field207=fetch(provider);
    }

    public void load211(InfoProvider provider){
        Map<Integer,ValueResult> map=splitValues(provider,2);
        field211=map.get(0);
        // Overwrites any value load144 stored earlier.
        field144=map.get(1);
    }

    public void load212(InfoProvider provider){
        field212=fetch(provider);
    }

    public void load213(InfoProvider provider){
        field213=fetch(provider);
    }

    public void load214(InfoProvider provider){
        field214=fetch(provider);
    }

    private ValueResult fetch(InfoProvider provider){
        // fetch builds a fresh result each call, so it never shares state with another slot.
        ValueResult vr=new ValueResult();
        try {
            // Anything the provider throws, including Errors, is caught below rather than passed
            // to the caller.
            Object value=provider.get();
            vr.value=value;
            vr.ok=true;
            // The type code comes from the runtime class: Boolean→1, Integer→3, Long→4. Anything
            // else, such as a String, Double or null, gets 2.
            if (value instanceof Boolean) {
                vr.type=1;
            }else if (value instanceof Integer) {
                vr.type=3;
            }else if (value instanceof Long) {
                vr.type=4;
            }else{
                vr.type=2;
            }
        }catch (Throwable throwable){
            vr.ok=false;
            // On failure the value stays unset and ok is false. The error text is whatever
            // CollectorError builds from the throwable.
            vr.error=CollectorError.catchErr(throwable).toString();
        }
        return vr;
    }

    // Splits the provider's string into a fixed number of results; a count mismatch leaves them all unset.
    private Map<Integer, ValueResult> splitValues(InfoProvider provider, int size){
        // Pre-filling every index from 0 to size-1 means callers' map.get(i) never returns null.
        // toInt and toLong can then read rs.error without a null check.
        Map<Integer, ValueResult> map = new HashMap<>();

        for (int i = 0; i < size; i++) {
            ValueResult vr=new ValueResult();
            vr.ok=false;
            vr.type=2;
            map.put(i, vr);
        }

        try {
            // A non-String result throws ClassCastException here, and a null one throws
            // NullPointerException at split. Both land in the catch.
            String value = (String) provider.get();
            // A negative limit keeps trailing empty pieces, so with a three-piece layout, "a",
            // separator, "b", separator still yields three pieces with the last one "". The
            // separator is rebuilt by decode on every call.
            String[] vs = value.split(decode("277b5e79",68), -2);
            // Example: size 3 with two pieces returns all three entries with ok false, type 2, no
            // value and no error text.
            if (vs.length != size){
                return map;
            }
            ValueResult vr;

            // Every piece is stored as a String with type 2. Callers convert with toInt or toLong
            // where a number is needed.
            for (int i = 0; i < vs.length; i++) {
                vr = map.get(i);
                vr.value=(vs[i]);
                vr.ok=true;
                map.put(i, vr);
            }
        }catch (Throwable throwable){
            ValueResult vr;
            // map.size() equals size here, so each entry gets ok false and the same error text,
            // even entries already filled before the throw.
            for (int i = 0; i < map.size(); i++) {
                vr = map.get(i);
                vr.ok=false;
                vr.error=CollectorError.catchErr(throwable).toString();
                map.put(i, vr);
            }
        }
        return map;
    }

    private ValueResult toInt(ValueResult rs){
        // The new result copies ok and error from the piece, so a failed split stays marked failed
        // after conversion.
        ValueResult vr = new ValueResult();
        vr.error=(rs.error);
        vr.ok=(rs.ok);
        vr.type=3;
        try {
            // Example: "42" becomes 42. For "4x", or a failed piece whose value is null, parseInt
            // throws NumberFormatException and the value becomes -1.
            vr.value=(Integer.parseInt((String)rs.value));
        } catch (Throwable e) {
            vr.value=(-1);
        }
        return vr;
    }

    private ValueResult toLong(ValueResult rs){
        ValueResult vr = new ValueResult();
        vr.error=(rs.error);
        vr.ok=(rs.ok);
        vr.type=4;
        try {
            // Same rule as toInt but wider. "9000000000" parses to a long where Integer.parseInt
            // would fail; bad input gives -1L.
            vr.value=(Long.parseLong((String)rs.value));
        } catch (Throwable e) {
            vr.value=(-1L);
        }
        return vr;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String s, int xor) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored.
            int len = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Only lowercase hex digits are matched, for example "7a" gives 0x7a.
                data[i] = (byte) ((("0123456789abcdef").indexOf(cs[i * 2]) << 4) | ("0123456789abcdef").indexOf(cs[i * 2 + 1]));
            }
            // The key byte is xor^61. The first byte is XORed with 123 alone, and r keeps that
            // first result.
            byte b2, r, b = (byte) (xor ^ 61);
            r = data[0] = (byte) (123 ^ data[0]);
            for (int i2 = 1; i2 < data.length; i2++) {
                b2 = data[i2];
                // Each later byte is XORed with the key and with the previous encoded byte. r
                // takes b2, the byte before decoding, so every step depends on the raw input, not
                // on earlier output.
                data[i2] = (byte) ((b ^ b2) ^ r);
                r = b2;
            }
            // Any failure, such as input shorter than two characters, is printed and turned into
            // an empty string.
            return new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
