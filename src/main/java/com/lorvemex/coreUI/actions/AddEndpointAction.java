/*
 * Adds or replaces one service endpoint reference in an endpoint configuration during a UI process
 * step. execute reads the configuration and the new reference from the input data. It removes any
 * reference already held for the same binding, adds the new one, and writes the changed
 * configuration back to the output under the same key. Each successful call ends with the Success
 * outcome.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.servers.EndpointConfiguration;
import com.lorvemex.core.servers.IEndpointConfiguration;
import com.lorvemex.core.webService.epr.EndpointReference;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.WebServiceConstants;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs
({
    @Input(name = "lorvemex.core.EndpointConfig",type = IEndpointConfiguration.class, required=true),
    @Input(name="lorvemex.core.EndpointReference",type = IServiceEndpointReference.class, required=true)
})
@Outputs
({
    @Output(name="lorvemex.core.EndpointConfig", type=IEndpointConfiguration.class)
})
@Outcomes("Success")
public class AddEndpointAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException 
    {
        IEndpointConfiguration epc = (IEndpointConfiguration)inputData.getData(EndpointConfiguration.ENDPOINT_CONFIG_DATA);
        IServiceEndpointReference epr = (IServiceEndpointReference)inputData.getData(EndpointReference.EPR_DATA);
        // The binding namespace of the new reference is turned into a mnemonic, and that mnemonic
        // is the lookup key for the reference already on the configuration.
        WebServiceConstants.BindingMnemonic bindingMnemonic = WebServiceConstants.getMnemonicForNamespace(epr.getBindingNamespace());
        
        IServiceEndpointReference existingRef = null;
        // Removing the old reference before adding the new one keeps at most one reference per
        // binding; without it, repeated calls for the same binding would pile up entries.
        if ((existingRef = epc.getEndpointReference(bindingMnemonic))!=null)
            epc.getEndpointReference().remove(existingRef);
        epc.getEndpointReference().add(epr);
        // The configuration read from the input is changed in place, so the same object is
        // published as output.
        outputData.setData(EndpointConfiguration.ENDPOINT_CONFIG_DATA, epc);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    
   
}
