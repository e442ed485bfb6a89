/*
 * A TestNG test that runs AddLibraryVendorNameAction with three names stored under the
 * "VERSIONS_LIST_DATA_TYPE" key. It expects a success outcome and expects VersionsHelper to report
 * exactly as many additional vendors as there were inputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.VersionsHelper;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.List;

import org.testng.Assert;
import org.testng.annotations.Test;

@Test(groups={"com.lorvemex.core.test.categories.Continuous"})
public class AddVersionLibraryActionTest
{
    private AddLibraryVendorNameAction action = new AddLibraryVendorNameAction ();
    
    public void test() throws UIProcessException, ApplicationProcessException
    {
        ApplicationProcessData inputData = new ApplicationProcessData();       
        ApplicationProcessData outputData = new ApplicationProcessData();
        List<String> inputList = new ArrayList<String>();
        inputList.add( "Apache" );
        inputList.add( "babel" );
        inputList.add( "core" );
        
        // The action is expected to read its list from this exact key; under any other key the
        // size assertion below would compare against whatever the helper already holds.
        inputData.setData( "VERSIONS_LIST_DATA_TYPE", inputList );
        
        IApplicationProcessOutcome result = action.execute( inputData, outputData );
        
        // The result is checked through the static helper, not through outputData, so the expected
        // count here is 3.
        int outputListSize = VersionsHelper.getAdditionalVendors().size();
        
        Assert.assertEquals( inputList.size(), outputListSize );
        Assert.assertEquals( result, CoreUIOutcomes.SUCCESS_OUTCOME );
    }
}
