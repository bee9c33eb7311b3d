package weblogic.jms.ra;

/**
 * Provides switchable checks for verifying assumptions in code.
 * <pre>
 *   if (Contract.preconditions) {
 *     // Make any necessary assertions.
 *   }
 * </pre>
 */
class Contract {
	private static final String PACKAGE = InitUtils.getPackageName();
	private static final String OPTION = PACKAGE+".unsupportedOptions.verifyContracts";
	/**
	 * Off unless the system property is exactly "true"; it is read once when the class loads.
	 */
	private static final boolean enable = "true".equals(System.getProperty(OPTION));
	/** A configurable switch for checking javadoc requirements at the beginning of methods. */
	static final boolean preconditions = enable;
	/** A configurable switch for checking javadoc guarantees before a method returns. */
	static final boolean postconditions = enable;
	/** A configurable switch for checking invariants on the current object. */
	static final boolean invariants = enable;
	/** Fails the current contract if given <code>obj</code> is null. */
	static void assertNotNull(Object obj) {if (obj == null) Contract.fail();}
	/** Fails the current contract unless the current thread holds a lock on given non-null <code>obj</code>. */
	static void assertLockHeld(Object obj) {if (!Thread.holdsLock(obj)) Contract.fail();}
	/** Fails the current contract if given <code>b</code> is false. */
	static void assertTrue(boolean b) {if (!b) Contract.fail();}
	/** Fails the current contract if given <code>b</code> is true. */
	static void assertFalse(boolean b) {if (b) Contract.fail();}
	/** Fails the current contract: prints the failure to System.out and passes it to afterFail. */
	static void fail() {
		AssertionError ae = new AssertionError(PACKAGE+" internal error");
		ae.printStackTrace(System.out);
		Contract.afterFail(ae);
	}
	/**
	 * Does nothing, so a failed contract only prints and execution continues.
	 */
	static void afterFail(AssertionError ae) {
	}
}
