/*
 * Stand-in for the vendor's JMS client library, which cannot be had: the sessions, producers,
 * consumers and messages of its connections. The standard JMS methods are handed on to the
 * provider's own object; the extension methods do their work here.
 */
package weblogic.jms.client;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.XASession;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;
import weblogic.jms.extensions.WLMessage;
import weblogic.jms.extensions.WLMessageProducer;
import weblogic.jms.extensions.WLQueueSession;
import weblogic.jms.extensions.WLTopicSession;
import weblogic.jms.extensions.XMLMessage;

/**
 * Stands for one provider object, under its own JMS interfaces and the vendor's extension
 * interfaces of its kind. Objects handed in are unwrapped, and JMS objects handed out are wrapped.
 */
final class ProviderProxy implements InvocationHandler {

    private final Object provider;
    private final String serverName;
    /** The values of the extension properties, by the name their setter and getter share. */
    private final Map<String, Object> values = new HashMap<String, Object>();

    private ProviderProxy(Object provider, String serverName) {
        this.provider = provider;
        this.serverName = serverName;
    }

    /** Wraps a JMS object of the provider; anything else is returned as it is. */
    static Object wrap(Object provider, String serverName) {
        return wrap(provider, serverName, false);
    }

    private static Object wrap(Object provider, String serverName, boolean xml) {
        if (provider instanceof Destination) {
            return provider instanceof DestinationImpl ? provider : new DestinationImpl((Destination) provider, serverName);
        }
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        for (Class<?> c = provider == null ? null : provider.getClass(); c != null; c = c.getSuperclass()) {
            addJMSInterfaces(c.getInterfaces(), interfaces);
        }
        if (interfaces.isEmpty()) {
            return provider;
        }
        if (provider instanceof Session) {
            interfaces.add(WLQueueSession.class);
            interfaces.add(WLTopicSession.class);
        } else if (provider instanceof MessageProducer) {
            interfaces.add(WLMessageProducer.class);
        } else if (provider instanceof Message) {
            interfaces.add(WLMessage.class);
            interfaces.add(WLAcknowledgeInfo.class);
            if (xml) {
                interfaces.add(XMLMessage.class);
            }
        }
        return Proxy.newProxyInstance(ProviderProxy.class.getClassLoader(),
            interfaces.toArray(new Class<?>[interfaces.size()]), new ProviderProxy(provider, serverName));
    }

    private static void addJMSInterfaces(Class<?>[] candidates, Set<Class<?>> interfaces) {
        for (Class<?> i : candidates) {
            if (i.getName().startsWith("javax.jms.")) {
                interfaces.add(i);
            }
            addJMSInterfaces(i.getInterfaces(), interfaces);
        }
    }

    /** The provider's own object for one of ours. */
    static Object unwrap(Object object) {
        if (object instanceof DestinationImpl) {
            return ((DestinationImpl) object).getProviderDestination();
        }
        if (object != null && Proxy.isProxyClass(object.getClass()) && Proxy.getInvocationHandler(object) instanceof ProviderProxy) {
            return ((ProviderProxy) Proxy.getInvocationHandler(object)).provider;
        }
        return object;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals")) {
                return provider.equals(unwrap(args[0]));
            }
            return name.equals("hashCode") ? provider.hashCode() : method.invoke(provider, args);
        }
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof MessageListener && !(args[i] instanceof Message)) {
                final MessageListener listener = (MessageListener) args[i];
                args[i] = new MessageListener() {
                    public void onMessage(Message message) {
                        listener.onMessage((Message) wrap(message, serverName));
                    }
                };
            } else {
                args[i] = unwrap(args[i]);
            }
        }
        try {
            if (method.getDeclaringClass().isInstance(provider)) {
                Object result = method.invoke(provider, args);
                // a provider session is its own plain session
                return result == provider ? proxy : wrap(result, serverName);
            }
            return extension(proxy, name, method.getParameterTypes(), args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The vendor's extension methods. */
    private Object extension(Object proxy, String name, Class<?>[] types, Object[] args) throws Exception {
        if (name.equals("forward")) {
            return MessageProducer.class.getMethod("send", types).invoke(provider, args);
        }
        if (name.equals("getXAResource")) {
            return ((XASession) provider).getXAResource();
        }
        if (name.equals("createXMLMessage")) {
            String text = args == null ? null : args[0] instanceof Document ? toText((Document) args[0]) : (String) args[0];
            return wrap(((Session) provider).createTextMessage(text), serverName, true);
        }
        if (name.equals("unsubscribe")) {
            ((Session) provider).unsubscribe((String) args[1]);
            return null;
        }
        if (name.equals("acknowledge")) {
            if (args == null) {
                provider.getClass().getMethod("acknowledge").invoke(provider);
            } else {
                ((Message) args[0]).acknowledge();
            }
            return null;
        }
        if (name.equals("getMessageId")) {
            return new JMSMessageId(((Message) provider).getJMSMessageID());
        }
        if (name.equals("getDocument") || name.equals("getJMSMessageDocument")) {
            return toDocument(((TextMessage) provider).getText());
        }
        if (name.equals("setDocument")) {
            ((TextMessage) provider).setText(toText((Document) args[0]));
            return null;
        }
        if (name.equals("setUnitOfOrder") && args == null) {
            values.put("UnitOfOrder", UUID.randomUUID().toString());
            return null;
        }
        // Any one-argument extension setter is only recorded here for its getter to read back, so
        // setTimeToDeliver, for example, holds back no message, unlike WebLogic, where
        // time-to-deliver delays delivery of the producer's messages.
        if (name.startsWith("set") && args != null && args.length == 1) {
            values.put(name.substring(3), args[0]);
            return null;
        }
        if (name.startsWith("get") && args == null) {
            Object value = values.get(name.substring(3));
            Class<?> type = proxy.getClass().getMethod(name).getReturnType();
            if (value == null && type.isPrimitive()) {
                value = type == boolean.class ? Boolean.FALSE : type == int.class ? (Object) 0 : (Object) 0L;
            }
            return value;
        }
        throw new UnsupportedOperationException(name);
    }

    private static Document toDocument(String text) throws JMSException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
        } catch (Exception e) {
            JMSException jmse = new JMSException("not an XML document: " + e);
            jmse.setLinkedException(e);
            throw jmse;
        }
    }

    private static String toText(Document document) throws JMSException {
        try {
            StringWriter text = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(text));
            return text.toString();
        } catch (Exception e) {
            JMSException jmse = new JMSException("document not written: " + e);
            jmse.setLinkedException(e);
            throw jmse;
        }
    }
}
