package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;

/**
 * Wraps a provider MapMessage. Body accessors below delegate straight to ra_rpMessage, while
 * header and property accessors come from MsgBase through ra_getRPMessage, so all of them act on
 * the same provider message.
 */
abstract class MapMessageBase extends MsgBase implements MapMessage {
  /**
   * The real underlying message from the provider.
   */
  final MapMessage ra_rpMessage;

  // ======================================================================

  /**
   * Constructs a new instance with a given <code>WrapperFactoryBase</code>
   * and message from the underlying provider.
   *
   * @param wrapperFactory the associated <code>WrapperFactoryBase</code>
   * @param rpMessage      message from the underlying provider
   */

  MapMessageBase(final WrapperFactoryBase wrapperFactory, final MapMessage rpMessage) {
    super(wrapperFactory);
    // These checks run only when Contract.preconditions is on. Otherwise a null rpMessage is
    // stored, and the failure appears only at the first delegated call.
    if (Contract.preconditions) {
      Contract.assertNotNull(wrapperFactory);
      Contract.assertNotNull(rpMessage);
    }
    // Final and set once, so the wrapper stays bound to one provider message for its whole life.
    ra_rpMessage = rpMessage;
  }

  // ------------------------------------------------------------------
  // package visibility
  // ------------------------------------------------------------------

  @Override
  final Message ra_getRPMessage() {
    // Returns the same object as ra_unwrapMapMessage. MsgBase calls this for every header and
    // property operation.
    return ra_rpMessage;
  }

  /**
   * Typed as MapMessage so callers that need body access can skip a cast.
   */
  final MapMessage ra_unwrapMapMessage() {
    return ra_rpMessage;
  }

  // ----------------------------------------------------------------------
  // Public methods from javax.jms.MapMessage
  // ----------------------------------------------------------------------

  /**
   * Passes this request to the underlying provider.
   */

  @Override
  public boolean getBoolean(final String name) throws JMSException {
    return ra_rpMessage.getBoolean(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public byte getByte(final String name) throws JMSException {
    return ra_rpMessage.getByte(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public byte[] getBytes(final String name) throws JMSException {
    // The array is passed back exactly as the provider returns it, with no wrapping or conversion.
    return ra_rpMessage.getBytes(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public char getChar(final String name) throws JMSException {
    return ra_rpMessage.getChar(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public double getDouble(final String name) throws JMSException {
    return ra_rpMessage.getDouble(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public float getFloat(final String name) throws JMSException {
    return ra_rpMessage.getFloat(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public int getInt(final String name) throws JMSException {
    return ra_rpMessage.getInt(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public long getLong(final String name) throws JMSException {
    return ra_rpMessage.getLong(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public Enumeration getMapNames() throws JMSException {
    // The provider's enumeration is returned without being wrapped.
    return ra_rpMessage.getMapNames();
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public Object getObject(final String name) throws JMSException {
    // Objects come back unwrapped, unlike the destinations returned by MsgBase.
    return ra_rpMessage.getObject(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public short getShort(final String name) throws JMSException {
    return ra_rpMessage.getShort(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public String getString(final String name) throws JMSException {
    return ra_rpMessage.getString(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public boolean itemExists(final String name) throws JMSException {
    return ra_rpMessage.itemExists(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setBoolean(final String name, final boolean value) throws JMSException {
    ra_rpMessage.setBoolean(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setByte(final String name, final byte value) throws JMSException {
    ra_rpMessage.setByte(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setBytes(final String name, final byte[] value) throws JMSException {
    ra_rpMessage.setBytes(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setBytes(final String name, final byte[] value, final int offset, final int length) throws JMSException {
    // Offset and length are not range-checked here; that check is left to the provider.
    ra_rpMessage.setBytes(name, value, offset, length);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setChar(final String name, final char value) throws JMSException {
    ra_rpMessage.setChar(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setDouble(final String name, final double value) throws JMSException {
    ra_rpMessage.setDouble(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setFloat(final String name, final float value) throws JMSException {
    ra_rpMessage.setFloat(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setInt(final String name, final int value) throws JMSException {
    ra_rpMessage.setInt(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setLong(final String name, final long value) throws JMSException {
    ra_rpMessage.setLong(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setObject(final String name, final Object obj) throws JMSException {
    // The value is passed on unchanged, so the provider decides which object types it accepts.
    ra_rpMessage.setObject(name, obj);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setShort(final String name, final short value) throws JMSException {
    ra_rpMessage.setShort(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  @Override
  public void setString(final String name, final String value) throws JMSException {
    // Null names and values are passed through, so their handling is up to the provider.
    ra_rpMessage.setString(name, value);
  }

}
