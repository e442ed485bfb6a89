package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.MapEntry;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;

import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A field format element containing data used for performing a check digit
 * validation.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "CheckDigitFormatElement", propOrder =
 { "weights", "modulusBase", "sumWeightResultDigits",
         "remainderFromModulusBase", "isISBN" })
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = CheckDigitFormatElement.ENTITY_NAME)
public class CheckDigitFormatElement extends FieldFormatElement implements
        ICheckDigitFormatElement
 {
  private static final long serialVersionUID = 1L;

  /** The name for entities of this type */
  public static final String ENTITY_NAME = "checkDigitFormatElement";

  /** The QName of entities of this type */
  public static final QName ENTITY_QNAME = new QName(
          "http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /** The name for application-process data of this type */
  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.CheckDigitFormatElement";

  /** The application-process data type / entity type object */
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
          ENTITY_DATA_TYPE_NAME, ICheckDigitFormatElement.class.getName());

  /** The minimum value of modulus base. */
  public static final int MIN_MODULUS_BASE = 1;

  /** The maximum value of modulus base. */
  public static final int MAX_MODULUS_BASE = 99;

  /** The weights, keyed by position. */
  private Map<Integer, Integer> weights = new TreeMap<Integer, Integer>();

  /** The modulus base, default is 10. */
  private Integer modulusBase = null;

  /** Whether the sum weight result digits is to be used. */
  private Boolean sumWeightResultDigits = null;

  /** Whether the remainder from modulus base is to be used. */
  private Boolean remainderFromModulusBase = null;

  /** Whether the format is for an ISBN. */
  private Boolean isISBN = null;

  /**
   * Constructor.
   */
  public CheckDigitFormatElement() {
    // Builds the element with the type name "checkDigitFormatElement", so getElementType() reports
    // it until setElementType replaces it.
    this(ENTITY_NAME);
  }

  /**
   * Constructor.
   * 
   * @param elementType The type name of this element.
   */
  protected CheckDigitFormatElement(final String elementType) {
    // Subclasses pass their own type name through here so the inherited element type matches the
    // concrete class.
    super(elementType);
  }

  /**
   * Sets the weights used to calculate the check digit.
   * 
   * @param weights The weights
   * @throws PropertyValidationException
   */
  @Override
  @Required
  public void setWeights(final Map<Integer, Integer> weights)
          throws PropertyValidationException {
    // Stores the given map itself, with no copy, so later changes by the caller show through here;
    // a null map replaces the empty TreeMap default and makes getWeightsMapEntryArray throw.
    this.weights = weights;
  }

  /**
   * Returns the weights used to calculate the check digit.
   * 
   * @return the weights
   */
  @Override
  public Map<Integer, Integer> getWeights() {
    // Returns the live map, not a copy; changes made by the caller alter this element's weights.
    return weights;
  }

  /**
   * Returns an array of {@link MapEntry} objects representing this entity's
   * {@link #weights weights map}.
   * 
   * @return An array of {@link MapEntry} objects representing this entity's
   *         {@link #weights weights map}.
   */
  public Object[] getWeightsMapEntryArray() {
    // The array is sized from the map before iterating, so the map must not change during this
    // call or entries are lost or the index overruns.
    final MapEntry[] mapEntryArray = new MapEntry[weights.size()];
    int i = 0;
    // With the default TreeMap, entries come out in ascending position order; a map supplied
    // through setWeights keeps whatever iteration order it has.
    for (final Map.Entry<Integer, Integer> entry : weights.entrySet()) {
      mapEntryArray[i++] = new MapEntry(entry);
    }
    return mapEntryArray;
  }

  /**
   * Sets the modulus base, default is 10.
   * 
   * @param modulusBase The modulus base.
   * @throws PropertyValidationException
   */
  @Override
  @ValidateInteger(minValue = MIN_MODULUS_BASE, maxValue = MAX_MODULUS_BASE)
  public void setModulusBase(final int modulusBase)
          throws PropertyValidationException {
    // The annotation limits the value to 1..99, so a modulus of zero, which would fail any
    // remainder step, cannot be configured through this setter.
    this.modulusBase = modulusBase;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.lorvemex.coreUI.validators.formatElement.ICheckDigitFormatElement#getModulusBase()
   */
  @Override
  public int getModulusBase() {
    // An unset base reads as 10, so an element with no modulus configured behaves as modulus 10.
    return (modulusBase == null ? 10 : modulusBase.intValue());
  }

  /**
   * Sets whether the sum weight result digits is to be used.
   * 
   * @param sumWeightResultDigits Whether the sum weight result digits is to be
   *          used.
   * @throws PropertyValidationException
   */
  @Override
  public void setSumWeightResultDigits(final boolean sumWeightResultDigits)
          throws PropertyValidationException {
    this.sumWeightResultDigits = sumWeightResultDigits;
  }

  /**
   * Returns whether the sum weight result digits is to be used.
   * 
   * @return whether the sum weight result digits is to be used.
   */
  @Override
  public boolean getSumWeightResultDigits() {
    // An unset flag reads as false, so the field can stay null and be left out of the XML until it
    // is explicitly set.
    return (sumWeightResultDigits == null ? false
            : sumWeightResultDigits.booleanValue());
  }

  /**
   * Sets whether the remainder from modulus base is to be used.
   * 
   * @param remainderFromModulusBase Whether the remainder from modulus base is
   *          to be used.
   * @throws PropertyValidationException
   */
  @Override
  public void setRemainderFromModulusBase(
          final boolean remainderFromModulusBase)
          throws PropertyValidationException {
    this.remainderFromModulusBase = remainderFromModulusBase;
  }

  /**
   * Returns whether the remainder from modulus base is to be used.
   * 
   * @return whether the remainder from modulus base is to be used.
   */
  @Override
  public boolean getRemainderFromModulusBase() {
    // Unset reads as false, the same as an explicit false.
    return (remainderFromModulusBase == null ? false
            : remainderFromModulusBase.booleanValue());
  }

  /**
   * Sets whether the format is for an ISBN.
   * 
   * @param isISBN Whether the format is for an ISBN.
   * @throws PropertyValidationException
   */
  @Override
  public void setIsISBN(final boolean isISBN) throws PropertyValidationException {
    this.isISBN = isISBN;
  }

  /**
   * Returns whether the format is for an ISBN.
   * 
   * @return whether the format is for an ISBN.
   */
  @Override
  public boolean getIsISBN() {
    // Unset reads as false; the Boolean field stays null until set, so its absence is still
    // distinguishable from an explicit false.
    return (isISBN == null ? false : isISBN.booleanValue());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QName getEntityQName() {
    return (ENTITY_QNAME);
  }
}
