/*
 * Base for a bytes-message wrapper: it holds the provider BytesMessage and forwards each body call
 * to it unchanged, adding no checks or state of its own. The read/write cursor, the body mode and
 * all exceptions therefore come from the provider message. MsgBase, built from the same
 * wrapperFactory, supplies the rest of the wrapper.
 */
package weblogic.jms.ra;

abstract class BytesMessageBase extends MsgBase implements javax.jms.BytesMessage
{
    /**
     * Package-visible so other classes here can reach the provider message; it is assigned once in
     * the constructor and asserted non-null when preconditions are on.
     */
    final javax.jms.BytesMessage ra_rpMessage;
    
    BytesMessageBase (
        WrapperFactoryBase wrapperFactory,
        javax.jms.BytesMessage rpMessage
    ) {
        super(wrapperFactory);
        if (Contract.preconditions) {
            Contract.assertNotNull(wrapperFactory);
            Contract.assertNotNull(rpMessage);
        }
        ra_rpMessage = rpMessage;
    }

    /**
     * Both accessors return the same object: this one as a plain Message for generic code, and
     * ra_unwrapBytesMessage below with its bytes type.
     */
    final javax.jms.Message ra_getRPMessage() {
        return ra_rpMessage;
    }

    final javax.jms.BytesMessage ra_unwrapBytesMessage() {
        return ra_rpMessage;
    }
    
    public long getBodyLength()
      throws javax.jms.JMSException {
        return ra_rpMessage.getBodyLength();
    }
    
    public boolean readBoolean()
      throws javax.jms.JMSException {
        return ra_rpMessage.readBoolean();
    }
    
    public byte readByte()
      throws javax.jms.JMSException {
        return ra_rpMessage.readByte();
    }
    
    /**
     * Per JMS, returns the count of bytes read, which can be less than value.length near the end,
     * or -1 once the body is exhausted.
     */
    public int readBytes(byte[] value)
      throws javax.jms.JMSException {
        return ra_rpMessage.readBytes(value);
    }

    /**
     * JMS requires length to be at most value.length; a larger length leads to an
     * IndexOutOfBoundsException from the provider.
     */
    public int readBytes(byte[] value, int length)
      throws javax.jms.JMSException {
        return ra_rpMessage.readBytes(value, length);
    }

    public char readChar()
      throws javax.jms.JMSException {
        return ra_rpMessage.readChar();
    }
    
    public double readDouble()
      throws javax.jms.JMSException {
        return ra_rpMessage.readDouble();
    }
    
    public float readFloat()
      throws javax.jms.JMSException {
        return ra_rpMessage.readFloat();
    }
    
    public int readInt()
      throws javax.jms.JMSException {
        return ra_rpMessage.readInt();
    }
    
    public long readLong()
      throws javax.jms.JMSException {
        return ra_rpMessage.readLong();
    }
    
    public short readShort()
      throws javax.jms.JMSException {
        return ra_rpMessage.readShort();
    }
    
    /**
     * Returns 0 to 255, widened to int so the top bit is not read as a sign.
     */
    public int readUnsignedByte()
      throws javax.jms.JMSException {
        return ra_rpMessage.readUnsignedByte();
    }
    
    /**
     * Likewise widened, giving 0 to 65535.
     */
    public int readUnsignedShort()
      throws javax.jms.JMSException {
        return ra_rpMessage.readUnsignedShort();
    }
    
    public String readUTF()
      throws javax.jms.JMSException {
        return ra_rpMessage.readUTF();
    }
    
    /**
     * JMS reset makes the body read-only and moves the cursor to its start, so a freshly written
     * message must be reset before it is read.
     */
    public void reset()
      throws javax.jms.JMSException {
        ra_rpMessage.reset();
    }
    
    public void writeBoolean(boolean value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeBoolean(value);
    }
    
    public void writeByte(byte value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeByte(value);
    }
    
    public void writeBytes(byte[] value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeBytes(value);
    }

    public void writeBytes(byte[] value, int offset, int length)
      throws javax.jms.JMSException {
        ra_rpMessage.writeBytes(value, offset, length);
    }

    public void writeChar(char value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeChar(value);
    }
    
    public void writeDouble(double value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeDouble(value);
    }
    
    public void writeFloat(float value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeFloat(value);
    }
    
    public void writeInt(int value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeInt(value);
    }
    
    public void writeLong(long value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeLong(value);
    }
    
    /**
     * JMS accepts only primitive wrappers, String and byte[] here; any other type makes the
     * provider throw MessageFormatException.
     */
    public void writeObject(Object value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeObject(value);
    }
    
    public void writeShort(short value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeShort(value);
    }
    
    /**
     * Written in modified UTF-8, to be read back with readUTF.
     */
    public void writeUTF(String value)
      throws javax.jms.JMSException {
        ra_rpMessage.writeUTF(value);
    }
}
