/*
 * Reads a whole text file into a String and stores it under TEXT_DATA. A relative filename is
 * resolved against the given pathname, or else the default file store root. The outcome is
 * NotFound when the file cannot be opened, Fail on other read errors, and Success otherwise. The
 * reader is closed on every path.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

@Inputs( {
        @Input(name=LoadTextFileAction.FILENAME_DATA_NAME, type=String.class, required=true),
        @Input(name=LoadTextFileAction.PATHNAME_DATA_NAME, type=String.class)})
@Outputs ( {
  @Output(name=LoadTextFileAction.TEXT_DATA_NAME, type=String.class)})
@Outcomes (
    {"Success", 
     "Fail",
     "NotFound"})
public class LoadTextFileAction implements IUIAction {

  /**
   * The serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  // The annotations and the data type objects both use these name constants, so their keys always
  // match.
  public static final String FILENAME_DATA_NAME = "lorvemex.coreUI.Filename";
  public static final IApplicationProcessDataType FILENAME_DATA = 
      new ApplicationProcessDataType
         (FILENAME_DATA_NAME, String.class.getName());
  public static final String PATHNAME_DATA_NAME = "lorvemex.coreUI.Pathname";
  public static final IApplicationProcessDataType PATHNAME_DATA = 
      new ApplicationProcessDataType
         (PATHNAME_DATA_NAME, String.class.getName());
  public static final String TEXT_DATA_NAME = "lorvemex.coreUI.Text";
  public static final IApplicationProcessDataType TEXT_DATA = 
    new ApplicationProcessDataType
          (TEXT_DATA_NAME, String.class.getName());
  
  // Characters read per call. A 25000-character file takes reads of 10000, 10000 and 5000, and
  // then one more read returns -1.
  private static final int BUFFER_SIZE = 10000;
  private static Logger logger = Logger.getLogger (LoadTextFileAction.class.getName());

  /**
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute
                (IApplicationProcessData inputData,
                 IApplicationProcessData outputData)
            throws ApplicationProcessException, UIProcessException
  {
    String filename = 
        (String)UIActionFunctions.getRequiredDataItem (inputData, FILENAME_DATA);
    String pathname = 
        (String)UIActionFunctions.getOptionalDataItem (inputData, PATHNAME_DATA);

    File textFile = new File(filename);
    // Absolute filenames ignore the pathname. A relative name such as notes.txt with the pathname
    // /data becomes /data/notes.txt.
    if (!textFile.isAbsolute()) {
      if (pathname == null) {
        pathname = FileEntityPersister.getDefaultFileStoreRoot(); 
      }

      textFile = new File(pathname + File.separatorChar + filename);
    }
    
    InputStreamReader inputStream = null;
    try {
      // InputStreamReader is created without a charset, so the file is decoded with the platform
      // default encoding.
      inputStream = new InputStreamReader (new FileInputStream (textFile));
      StringBuffer buffer = new StringBuffer();
      
      char[] cbuf = new char[BUFFER_SIZE];
      while (true) {
        int readLen = inputStream.read(cbuf, 0, BUFFER_SIZE);
        if (readLen == -1) {
          break;
        }
        
        // Only readLen characters are appended, because a read may fill only part of cbuf.
        buffer.append (cbuf, 0, readLen);
      }
      outputData.setData (TEXT_DATA, buffer.toString());
    }
    catch (FileNotFoundException e) {
      // FileInputStream also throws this when the path is a directory or cannot be opened, so
      // those cases give NotFound as well.
      return CoreUIOutcomes.NOT_FOUND_OUTCOME;
    }
    catch (IOException e) {
      logger.log (800, "Failed to read file " + textFile, e);
      return CoreUIOutcomes.FAIL_OUTCOME;
    }
    finally {
      // Closing in finally releases the file after the early returns as well. A failure to close
      // is only logged and does not change the outcome.
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      }
      catch (IOException e) {
        logger.log(800, "Failed to close file " + textFile);
      }
    }
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
