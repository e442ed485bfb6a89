/*
 * A TestNG test that runs AddLibraryNameAction with three library names stored under the
 * "lorvemex.coreUI.LibraryNameList" key. It expects a success outcome and expects VersionsHelper
 * to report exactly as many additional libraries as there were inputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.VersionsHelper;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.util.ArrayList;
import java.util.List;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The class-level annotation makes each public method, here test(), a test in the Continuous
 * group.
 */
@Test(groups={"com.lorvemex.core.test.categories.Continuous"})
public class AddVendorNameActionTest
{

    private AddLibraryNameAction action = new AddLibraryNameAction ();
    
    public void test() throws ApplicationProcessException
    {
        ApplicationProcessData inputData = new ApplicationProcessData();       
        ApplicationProcessData outputData = new ApplicationProcessData();
        List<String> inputList = new ArrayList<String>();
        inputList.add( "Apache" );
        inputList.add( "Bonita" );
        inputList.add( "curl-loader" );
        
        inputData.setData( "lorvemex.coreUI.LibraryNameList", inputList );
        
        IApplicationProcessOutcome result = action.execute( inputData, outputData );
        
        // The count is read back through the static VersionsHelper rather than from outputData, so
        // the test passes only when that helper reports exactly three entries after the call.
        int outputListSize = VersionsHelper.getAdditionalLibaries().size();
        
        Assert.assertEquals( inputList.size(), outputListSize );
        Assert.assertEquals( result, CoreUIOutcomes.SUCCESS_OUTCOME );
    }

}
