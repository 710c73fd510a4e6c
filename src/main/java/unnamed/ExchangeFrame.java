/*
 * Builds a binary exchange frame by serializing each field to bytes and joining them in a fixed
 * order. A request body and a frame-data object each prepare their own bytes before their fields
 * are read. The length checks run only when assertionsOff is false. createDefault gives a frame
 * with empty or zero fields, or null if building fails.
 */
package unnamed;

public class ExchangeFrame extends BinaryFrame {
    /**
     * Set true in the static block, so the length checks in create are skipped.
     */
    static final private boolean assertionsOff;
    
    static {
        assertionsOff = true;
    }
    
    public ExchangeFrame(byte[] data) {
        super(data);
    }

    /**
     * Any exception from create is swallowed and turned into a null result.
     */
    public static ExchangeFrame createDefault() {
        try {
            return ExchangeFrame.create("EX", 0L, new TextRequestBody(""), (short)0, new DefaultFrameData());
        } catch(Exception e) {
            return null;
        }
    }    

    public static ExchangeFrame create(String prefix, long exchangeId,
                                       RequestBodyBase requestBody,
                                       short footerMagic, FrameData frameData) throws Exception {
        
        byte[] magic = ByteUtils.fromByte((byte) 1);
        if (!assertionsOff && !(magic.length == 1)) {
            throw new AssertionError();
        }
        // Only the first two characters of prefix are used; a shorter prefix makes charAt throw.
        byte[] bPrefix = ByteUtils.fromChars(prefix.charAt(0), prefix.charAt(1));
        if (!assertionsOff && !(bPrefix.length == 2)) {
            throw new AssertionError();
        }

        byte[] bExchangeId = ByteUtils.fromLong(exchangeId);
        if (!assertionsOff && !(bExchangeId.length == 8)) {
            throw new AssertionError();
        }
        byte[] bReserved2 = ByteUtils.emptyShortBytes();
        if (!assertionsOff && !(bReserved2.length == 2)) {
            throw new AssertionError();
        }
        // prepare must run first, because it fills in the type, length and body read below.
        requestBody.prepare();
        byte[] bReqType = ByteUtils.fromByte(requestBody.type);
        if (!assertionsOff && !(bReqType.length == 1)) {
            throw new AssertionError();
        }
        byte[] bReqLen = ByteUtils.fromByte(requestBody.length);
        if (!assertionsOff && !(bReqLen.length == 1)) {
            throw new AssertionError();
        }
        byte[] bReqBody = requestBody.body.clone();
        // Length is read unsigned, so a stored byte of -1 counts as 255.
        if (!assertionsOff && !(bReqBody.length == (requestBody.length & 0xff))) {
            throw new AssertionError();
        }

        byte[] bFooterMagic = ByteUtils.fromShort(footerMagic);
        if (!assertionsOff && !(bFooterMagic.length == 2)) {
            throw new AssertionError();
        }
        byte[] bReserved3 = ByteUtils.emptyShortBytes();
        if (!assertionsOff && !(bReserved3.length == 2)) {
            throw new AssertionError();
        }

        // process must run before frameType and payload are read.
        frameData.process();

        byte[] bFrameType = ByteUtils.fromByte(frameData.frameType);
        if (!assertionsOff && !(bFrameType.length == 1)) {
            throw new AssertionError();
        }
        byte[] bFrameData = frameData.payload.clone();
        if (!assertionsOff && !(bFrameData.length == (frameData.frameType & 0xff))) {
            throw new AssertionError();
        }

        byte[] checksum = ByteUtils.emptyIntBytes();
        if (!assertionsOff && !(checksum.length == 4)) {
            throw new AssertionError();
        }             

        // Field order fixes the wire layout; at the sizes the checks expect, the fixed fields take
        // 24 bytes (1+2+8+2+1+1+2+2+1+4) plus the request body and frame payload.
        return new ExchangeFrame(ByteUtils.concat(magic, bPrefix, bExchangeId, bReserved2, 
                            bReqType, bReqLen, bReqBody,
                            bFooterMagic, bReserved3,
                            bFrameType, bFrameData, checksum));
    }

}
