/*
 * Carries card data read from a device as an XML-mappable device event: the outcome, PAN parts and
 * ranges, entry-method flags, dates, encrypted values and reader identity. Each constructor passes
 * the event type, name and source to DeviceEvent and then copies its arguments into fields, each
 * setting a different subset and leaving the rest at their initial values. String getters turn
 * null into "" and flag getters turn null into false, so callers need no null checks. Because JAXB
 * uses field access here, every field below is what gets marshalled, and the QName and data-type
 * constants let the event be named in XML and stored as process data under ICardDataEvent.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Card related data received via a magnetic swipe, chip read, contactless read or keyed in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CardDataEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "cardDataEvent", namespace = "http://www.lorvemex.com/core")
public class CardDataEvent extends DeviceEvent implements ICardDataEvent
{

	/**
	 * Fixed at 1, so serialized instances stay readable only while the field layout stays
	 * compatible with this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The event name for instances of this class.
	 */
	public static final String ENTITY_NAME = "cardDataEvent";

	/**
	 * The name and namespace for instances of this class.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	/**
	 * Name of the Lorvemex data type for this class.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.CardDataEvent";

	/**
	 * Lorvemex data type used with instances of this class.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME,
			ICardDataEvent.class.getName());

	/**
	 * Card data event type.
	 */
	public static final String CARD_DATA_EVENT_TYPE = "CardDataEventType";

	/**
	 * Card data event name.
	 */
	public static final String CARD_DATA_EVENT = "CardData";

	/**
	 * The result of the card reader request.
	 */
	private CardError error = null;

	/**
	 * Token for the PAN; set by the two longest constructors or by setPANToken, and read back as
	 * "" when null.
	 */
	private String panToken = null;

	/**
	 * The length of the PAN
	 */
	private int panLength = 0;

	/**
	 * The IIN of the card number
	 */
	private String panIIN = null;

	/**
	 * The trailing digits of the card number
	 */
	private String panTrailingDigits = null;
	
	/**
	 * The start of the card number range
	 */
	private String rangeStart = null;
	
	/**
	 * The end of the card number range
	 */
	private String rangeEnd = null;
	
	/**
	 * Minimum length of the PAN
	 */
	private int panLengthMin = 0;
	
	/**
	 * Maximum length of the PAN
	 */
	private int panLengthMax = 0;
	
	/**
	 * Entry-method flags are Boolean wrappers, so each getter guards against null before unboxing;
	 * the initializers make them false unless a constructor sets them.
	 */
	private Boolean keyed = false;
	
	private Boolean keyedAtPED = false;

	private Boolean swiped = false;

	private Boolean icc = false;
	
	/**
	 * Unlike the other flags this starts null, so getContactless reports false until the
	 * eventType-taking short constructor or setContactless assigns it.
	 */
	private Boolean contactless;

	private String startDate = null;

	private String expiryDate = null;

	private String issueNumber = null;

	private String serviceCode = null;

	/**
	 * Set only by the two longest constructors and the keyed-entry constructor.
	 */
	private String cardNumber = null;

	private String cardTrack2 = null;
	
	/**
	 * Set only by the keyed-entry constructor; every other constructor leaves it null, read back
	 * as "".
	 */
	private String cardSecurityCode;

	private String p2pEncryptedPan;

	/**
	 * Set by the two longest constructors and the keyed-entry constructor, never by the two
	 * shorter reader constructors.
	 */
	private String p2pEncryptedCSC;
	
	private String p2pEncryptedPanSeq;
	
	/**
	 * Set by every constructor that takes reader data except the keyed-entry one, which has no
	 * track data.
	 */
	private String p2pEncryptedTrack2;

	private String p2peKeySerialNumber;
	
	private String p2peInitializationVector;
	
	private String p2pePanInitializationVector;
	
	private String readerType;

	private String readerSerialNumber;
	
	
	/**
	 * Default constructor for this class.
	 */
	public CardDataEvent()
	{
		// JAXB needs a no-argument constructor to unmarshal, and the two-argument constructor also
		// starts here, so keep it.
		super(CARD_DATA_EVENT_TYPE, CARD_DATA_EVENT);
	}

	/**
	 * Constructor for the base class.
	 * 
	 * @param eventType name of the event type.
	 * @param eventName name of the event.
	 */
	protected CardDataEvent(String eventType, String eventName)
	{
		super(eventType, eventName);
	}

	/**
	 * Constructor with event source.
	 * 
	 * @param eventSource Name of the device instance that generated the event.
	 */
	public CardDataEvent(String eventSource, CardError error, String panToken, int panLength,
			String panIIN,
			String panTrailingDigits,
			String rangeStart,
			String rangeEnd,
			int panLengthMin,
			int panLengthMax,
			boolean keyed, boolean swiped, boolean icc,
			String startDate, String expiryDate,
			String issueNumber, String serviceCode, String cardNumber, String cardTrack2,
			String p2pEncryptedPan, String p2pEncryptedPanSeq, String p2pEncryptedTrack2, String p2pEncryptedCSC,
			String p2peKeySerialNumber, String p2peInitializationVector, String p2pePanInitializationVector,
			String readerType, String readerSerialNumber, boolean keyedAtPED)
			throws PropertyValidationException
	{
		// Sets every field except contactless and cardSecurityCode, which stay null.
		super(CARD_DATA_EVENT_TYPE, CARD_DATA_EVENT, eventSource);

		this.error = error;
		
		this.panToken = panToken;
		
		this.panLength = panLength;
		
		this.panIIN = panIIN;
		
		this.panTrailingDigits = panTrailingDigits;
		
		this.rangeStart = rangeStart;
		
		this.rangeEnd = rangeEnd;
		
		this.panLengthMin = panLengthMin;
		
		this.panLengthMax = panLengthMax;

		// Primitive arguments are boxed on assignment, so after this constructor the entry flags
		// are never null.
		this.keyed = keyed;
		
		this.swiped = swiped;
		
		this.icc = icc;
		
		this.startDate = startDate;
		
		this.expiryDate = expiryDate;
		
		this.issueNumber = issueNumber;
		
		this.serviceCode = serviceCode;
		
		this.cardNumber = cardNumber;
		
		this.cardTrack2 = cardTrack2;
		
		this.p2peKeySerialNumber = p2peKeySerialNumber;
		
		this.p2peInitializationVector = p2peInitializationVector;
		
		this.p2pePanInitializationVector = p2pePanInitializationVector;
		
		this.p2pEncryptedPan = p2pEncryptedPan;
		
		this.p2pEncryptedPanSeq = p2pEncryptedPanSeq;
		
		this.p2pEncryptedCSC = p2pEncryptedCSC;
		
		this.p2pEncryptedTrack2 = p2pEncryptedTrack2;
		
		this.readerType = readerType;
		
		this.readerSerialNumber = readerSerialNumber;
		
		this.keyedAtPED = keyedAtPED;
	}

	/**
	 * Constructor for the base class with event source.
	 * 
	 * @param eventType name of the event type.
	 * @param eventName name of the event.
	 * @param eventSource Name of the device instance that generated the event.
	 */
	protected CardDataEvent(String eventType, String eventName, String eventSource,
			CardError error, String panToken, int panLength,
			String panIIN,
			String panTrailingDigits,
			String rangeStart,
			String rangeEnd,
			int panLengthMin,
			int panLengthMax,
			boolean keyed, boolean swiped, boolean icc,
			String startDate, String expiryDate,
			String issueNumber, String serviceCode, String cardNumber, String cardTrack2,
			String p2pEncryptedPan, String p2pEncryptedPanSeq, String p2pEncryptedTrack2, String p2pEncryptedCSC,
			String p2peKeySerialNumber, String p2peInitializationVector, String p2pePanInitializationVector,
			String readerType, String readerSerialNumber, boolean keyedAtPED)
			throws PropertyValidationException
	{
		// Same assignments as the public full constructor, but lets a subclass supply its own
		// event type and name.
		super(eventType, eventName, eventSource);

		this.error = error;
		
		this.panToken = panToken;
		
		this.panLength = panLength;
		
		this.panIIN = panIIN;
		
		this.panTrailingDigits = panTrailingDigits;
		
		this.rangeStart = rangeStart;
		
		this.rangeEnd = rangeEnd;
		
		this.panLengthMin = panLengthMin;
		
		this.panLengthMax = panLengthMax;

		this.keyed = keyed;
		
		this.swiped = swiped;
		
		this.icc = icc;
		
		this.startDate = startDate;
		
		this.expiryDate = expiryDate;
		
		this.issueNumber = issueNumber;
		
		this.serviceCode = serviceCode;
		
		this.cardNumber = cardNumber;
		
		this.cardTrack2 = cardTrack2;
		
		this.p2peKeySerialNumber = p2peKeySerialNumber;
		
		this.p2peInitializationVector = p2peInitializationVector;
		
		this.p2pePanInitializationVector = p2pePanInitializationVector;
		
		this.p2pEncryptedPan = p2pEncryptedPan;
		
		this.p2pEncryptedPanSeq = p2pEncryptedPanSeq;
		
		this.p2pEncryptedCSC = p2pEncryptedCSC;
		
		this.p2pEncryptedTrack2 = p2pEncryptedTrack2;
		
		this.readerType = readerType;
		
		this.readerSerialNumber = readerSerialNumber;
		
		this.keyedAtPED = keyedAtPED;
	}

	/**
	 * Swipe or chip constructor: leaves panToken, the ranges, min and max lengths, start date,
	 * issue number, card number, track 2, security code, encrypted CSC and contactless at their
	 * initial values, so keyedAtPED stays false.
	 */
	public CardDataEvent(String eventSource,
			CardError error, int panLength,
			String panIIN, String panTrailingDigits, boolean keyed,
			boolean swiped, boolean icc, String expiryDate, String serviceCode,
			String p2pEncryptedPan, String p2pEncryptedPanSeq, String p2pEncryptedTrack2, String p2peKeySerialNumber,
			String p2peInitializationVector, String p2pePanInitializationVector, String readerType,
			String readerSerialNumber) throws PropertyValidationException
	{
		super(CARD_DATA_EVENT_TYPE, CARD_DATA_EVENT, eventSource);
		
		this.error = error;
		
		this.panLength = panLength;
		
		this.panIIN = panIIN;
		
		this.panTrailingDigits = panTrailingDigits;
		
		this.keyed = keyed;
		
		this.swiped = swiped;
		
		this.icc = icc;
		
		this.expiryDate = expiryDate;
		
		this.serviceCode = serviceCode;
		
		this.p2peKeySerialNumber = p2peKeySerialNumber;
		
		this.p2peInitializationVector = p2peInitializationVector;
		
		this.p2pePanInitializationVector = p2pePanInitializationVector;
		
		this.p2pEncryptedPan = p2pEncryptedPan;
		
		this.p2pEncryptedPanSeq = p2pEncryptedPanSeq;
		
		this.p2pEncryptedTrack2 = p2pEncryptedTrack2;
		
		this.readerType = readerType;
		
		this.readerSerialNumber = readerSerialNumber;
	}

	/**
	 * Constructor for the base class with event source.
	 * 
	 * @param eventType name of the event type.
	 * @param eventName name of the event.
	 * @param eventSource Name of the device instance that generated the event.
	 */
	public CardDataEvent(String eventType, String eventName, String eventSource,
			CardError error, int panLength, String panIIN,
			String panTrailingDigits, boolean keyed, boolean swiped,
			boolean icc, boolean contactless, String expiryDate,
			String serviceCode, String p2pEncryptedPan, String p2pEncryptedPanSeq,
			String p2pEncryptedTrack2, String p2peKeySerialNumber, String p2peInitializationVector,
			String p2pePanInitializationVector, String readerType, String readerSerialNumber)
			throws PropertyValidationException
	{
		// The only constructor that takes contactless; it otherwise sets the same fields as the
		// short swipe or chip constructor above.
		super(eventType, eventName, eventSource);

		this.error = error;
		
		this.panLength = panLength;
		
		this.panIIN = panIIN;
		
		this.panTrailingDigits = panTrailingDigits;
		
		this.keyed = keyed;
		
		this.swiped = swiped;
		
		this.icc = icc;
		
		this.contactless = contactless;
		
		this.expiryDate = expiryDate;
		
		this.serviceCode = serviceCode;
		
		this.p2peKeySerialNumber = p2peKeySerialNumber;
		
		this.p2peInitializationVector = p2peInitializationVector;
		
		this.p2pePanInitializationVector = p2pePanInitializationVector;
		
		this.p2pEncryptedPan = p2pEncryptedPan;
		
		this.p2pEncryptedPanSeq = p2pEncryptedPanSeq;
		
		this.p2pEncryptedTrack2 = p2pEncryptedTrack2;
		
		this.readerType = readerType;
		
		this.readerSerialNumber = readerSerialNumber;
	}
	
	public CardDataEvent(String eventSource,
			CardError error, int panLength,
			String cardNumber, String panIIN,
			String panTrailingDigits,
			String expiryDate,
			String startDate, String issueNumber, String cardSecurityCode,
			String p2pEncryptedPan, String p2pEncryptedPanSeq, String p2pEncryptedCSC, String p2peKeySerialNumber,
			String p2peInitializationVector, String p2pePanInitializationVector,
			String readerType, String readerSerialNumber, boolean keyedAtPED) throws PropertyValidationException
	{
		// Keyed-entry constructor: it takes no entry flags and fixes them itself, and it leaves
		// service code, track 2, encrypted track 2, the ranges, panToken, min and max lengths and
		// contactless unset.
		super(CARD_DATA_EVENT_TYPE, CARD_DATA_EVENT, eventSource);
		
		this.error = error;
		
		this.panLength = panLength;
		
		this.cardNumber = cardNumber;
		
		this.panIIN = panIIN;
		
		this.panTrailingDigits = panTrailingDigits;
		
		// Keyed is forced true whatever keyedAtPED is, so with this constructor keyedAtPED true
		// always comes with keyed true.
		this.keyed = true;
		
		this.swiped = false;
		
		this.icc = false;
		
		this.expiryDate = expiryDate;
		
		this.startDate = startDate;
		
		this.issueNumber = issueNumber;
		
		this.cardSecurityCode = cardSecurityCode;
		
		this.p2peKeySerialNumber = p2peKeySerialNumber;
		
		this.p2peInitializationVector = p2peInitializationVector;
		
		this.p2pePanInitializationVector = p2pePanInitializationVector;
		
		this.p2pEncryptedPan = p2pEncryptedPan;
		
		this.p2pEncryptedPanSeq = p2pEncryptedPanSeq;
		
		this.p2pEncryptedCSC = p2pEncryptedCSC;
		
		this.readerType = readerType;
		
		this.readerSerialNumber = readerSerialNumber;
		
		this.keyedAtPED = keyedAtPED;
	}

	/**
	 * Constructor supplying only the result and the event source.
	 */
	public CardDataEvent(String eventSource,
			CardError error) throws PropertyValidationException
	{
		// The default constructor fixes the type and name, so the source has to be set afterwards
		// through the setter; every other field keeps its initial value, so for example
		// getPANLength gives 0 and getKeyed gives false.
		this();
		setEventSource(eventSource);
		this.error = error;
	}

	/**
	 * Method used by sub-classes to set the event name.
	 */
	protected void setEventName()
	{
	}

	/**
	 * Null when the event was built by the no-argument constructor and no error was given.
	 */
	public CardError getError()
	{
		return error;
	}

	/**
	 * Returns "" rather than null when no token was set.
	 */
	public String getPANToken(){ return panToken != null ? panToken : "";}
	
	public void setPANToken(String panToken) throws PropertyValidationException { this.panToken = panToken; }
	
	/**
	 * Zero when the constructor used did not take a length.
	 */
	public int getPANLength()
	{
		return panLength;
	}

	public String getPANIIN()
	{
		return panIIN != null ? panIIN : "";
	}

	public String getPANTrailingDigits()
	{
		return panTrailingDigits != null ? panTrailingDigits : "";
	}
	
	public String getRangeStart()
	{
		return rangeStart != null ? rangeStart : "";
	}
	
	public String getRangeEnd()
	{
		return rangeEnd != null ? rangeEnd : "";
	}
	
	/**
	 * Minimum and maximum lengths are set only by the two longest constructors and are otherwise
	 * 0.
	 */
	public int getPANLengthMin()
	{
		return panLengthMin;
	}
	
	public int getPANLengthMax()
	{
		return panLengthMax;
	}

	public boolean getKeyed()
	{
		// Unboxing a null Boolean would throw, so null is reported as false.
		return keyed != null ? keyed : false;
	}
	
	public boolean getKeyedAtPED()
	{
		return keyedAtPED != null ? keyedAtPED : false;
	}

	public boolean getSwiped()
	{
		return swiped != null ? swiped : false;
	}

	public boolean getICC()
	{
		return icc != null ? icc : false;
	}

	/**
	 * Null until set, which is reported as false.
	 */
	public boolean getContactless(){ return contactless == null ? false : contactless; }

	/**
	 * Boxed into the wrapper field, so after this call the flag is no longer null.
	 */
	public void setContactless(boolean contactless){ this.contactless = contactless; }
	
	public void setICC(boolean icc) throws PropertyValidationException
	{
		this.icc = icc;
	}

	public String getStartDate()
	{
		return startDate != null ? startDate : "";
	}

	public String getExpiryDate()
	{
		return expiryDate != null ? expiryDate : "";
	}

	public String getIssueNumber()
	{
		return issueNumber != null ? issueNumber : "";
	}

	public String getServiceCode()
	{
		return serviceCode != null ? serviceCode : "";
	}

	/**
	 * Returns "" when the constructor used did not take a card number, as with the swipe or chip
	 * constructors.
	 */
	public String getCardNumber()
	{
		return cardNumber != null ? cardNumber : "";
	}

	public String getCardTrack2()
	{
		return cardTrack2 != null ? cardTrack2 : "";
	}
	
	/**
	 * Encrypted and key-related strings follow the same rule: null is read back as "".
	 */
	public String getP2PEncryptedPan()
	{
		return p2pEncryptedPan == null ? "" : p2pEncryptedPan;
	}

	public String getP2PEncryptedCSC()
	{
		return p2pEncryptedCSC == null ? "" : p2pEncryptedCSC;
	}

	public String getP2PEncryptedTrack2()
	{
		return p2pEncryptedTrack2 == null ? "" : p2pEncryptedTrack2;
	}

	public String getP2PEKeySerialNumber()
	{
		return p2peKeySerialNumber == null ? "" : p2peKeySerialNumber;
	}

	public String getP2PEInitializationVector()
	{
		return p2peInitializationVector == null ? "" : p2peInitializationVector;
	}

	public String getP2PEPanInitializationVector()
	{
		return p2pePanInitializationVector == null ? "" : p2pePanInitializationVector;
	}

	public String getReaderType()
	{
		return this.readerType == null ? "" : this.readerType;
	}

	public String getReaderSerialNumber()
	{
		return this.readerSerialNumber == null ? "" : this.readerSerialNumber;
	}

	/**
	 * Whitespace-only values count as empty, so "  " gives "", but a value with content is
	 * returned untrimmed, so " 01" stays " 01".
	 */
	public String getP2PEncryptedPanSequence(){ return p2pEncryptedPanSeq == null || p2pEncryptedPanSeq.trim().length() == 0 ? "" : p2pEncryptedPanSeq; }
	
	public String getCardSecurityCode() { return cardSecurityCode == null?"":cardSecurityCode; }
	
	/**
	 * Adds the start and end ranges, the PAN length and the entry flags to the
	 * default description from the base class.
	 */
	@Override
	public String toString()
	{
		// Reads the fields directly rather than through the getters, so an unset range prints as
		// "null"; the flag words are joined without spaces, so a keyed chip read ends in
		// "keyedicc", while a swipe with no ranges and length 16 ends in " start=null end=null
		// length=16 swiped".
		return super.toString() + " start=" + rangeStart + " end=" + rangeEnd + " length="
				+ panLength + " " + (keyed ? "keyed" : "") + (swiped ? "swiped" : "")
				+ (icc ? "icc" : "");
	}
}
