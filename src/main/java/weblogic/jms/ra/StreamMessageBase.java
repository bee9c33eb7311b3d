/*
 * Adapts a provider StreamMessage to the adapter's message type. The constructor stores the
 * provider message, ra_getRPMessage and ra_unwrapStreamMessage hand it back, and every read, write
 * and reset call goes straight to it. Nothing is traced or converted, so values, stream position
 * and provider JMSExceptions all come from the provider message.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.StreamMessage;

abstract class StreamMessageBase
    extends MsgBase implements StreamMessage
{
    final StreamMessage ra_rpMessage;


    StreamMessageBase(WrapperFactoryBase wrapperFactory,
                      StreamMessage rpMessage)
    {
        super(wrapperFactory);

        // Both arguments are checked for null only when Contract.preconditions is on. Otherwise a
        // null rpMessage surfaces later as a NullPointerException on the first delegated call.
        if (Contract.preconditions)
        {
            Contract.assertNotNull(wrapperFactory);
            Contract.assertNotNull(rpMessage);
        }

        ra_rpMessage=rpMessage;
    }


    /**
     * Both accessors return the same provider object the wrapper holds, so changes made through
     * either are visible in the other.
     */
    final Message ra_getRPMessage()
    {
        return ra_rpMessage;
    }


    final StreamMessage ra_unwrapStreamMessage()
    {
        return ra_rpMessage;
    }


    public boolean readBoolean() throws JMSException
    {
        return ra_rpMessage.readBoolean();
    }


    public byte readByte() throws JMSException
    {
        return ra_rpMessage.readByte();
    }


    /**
     * The provider fills the array, and the count it returns is passed back unchanged.
     */
    public int readBytes(byte[] value) throws JMSException
    {
        return ra_rpMessage.readBytes(value);
    }


    public char readChar() throws JMSException
    {
        return ra_rpMessage.readChar();
    }


    public double readDouble() throws JMSException
    {
        return ra_rpMessage.readDouble();
    }


    public float readFloat() throws JMSException
    {
        return ra_rpMessage.readFloat();
    }


    public int readInt() throws JMSException
    {
        return ra_rpMessage.readInt();
    }


    public long readLong() throws JMSException
    {
        return ra_rpMessage.readLong();
    }


    public Object readObject() throws JMSException
    {
        return ra_rpMessage.readObject();
    }


    public short readShort() throws JMSException
    {
        return ra_rpMessage.readShort();
    }


    public String readString() throws JMSException
    {
        return ra_rpMessage.readString();
    }


    /**
     * Because reset is forwarded, only the provider message's read position and mode change.
     */
    public void reset() throws JMSException
    {
        ra_rpMessage.reset();
    }


    public void writeBoolean(boolean value) throws JMSException
    {
        ra_rpMessage.writeBoolean(value);
    }


    public void writeByte(byte value) throws JMSException
    {
        ra_rpMessage.writeByte(value);
    }


    public void writeBytes(byte[] value) throws JMSException
    {
        ra_rpMessage.writeBytes(value);
    }


    /**
     * offset and length are not checked here; range checking is left to the provider.
     */
    public void writeBytes(byte[] value,
                           int offset,
                           int length)
            throws JMSException
    {
        ra_rpMessage.writeBytes(value, offset, length);
    }


    public void writeChar(char value) throws JMSException
    {
        ra_rpMessage.writeChar(value);
    }


    public void writeDouble(double value) throws JMSException
    {
        ra_rpMessage.writeDouble(value);
    }


    public void writeFloat(float value) throws JMSException
    {
        ra_rpMessage.writeFloat(value);
    }

    public void writeInt(int value) throws JMSException
    {
        ra_rpMessage.writeInt(value);
    }


    public void writeLong(long value) throws JMSException
    {
        ra_rpMessage.writeLong(value);
    }


    public void writeObject(Object value) throws JMSException
    {
        ra_rpMessage.writeObject(value);
    }


    public void writeShort(short value) throws JMSException
    {
        ra_rpMessage.writeShort(value);
    }


    public void writeString(String value) throws JMSException
    {
        ra_rpMessage.writeString(value);
    }
}
