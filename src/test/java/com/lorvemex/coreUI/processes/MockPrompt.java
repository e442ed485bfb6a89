/*
 * Stands in for a prompt in tests by recording only whether destroyPrompt ran and which listeners
 * were added; every other method does nothing or returns null, false or zero. Tests register
 * listeners, drive the code under test, then read getPromptListeners and isDestroyPromptCalled to
 * check what that code did to the prompt. The constructor ignores its url and state, so getUrl and
 * getState return null whatever was passed.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptListener;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.util.Vector;

public class MockPrompt implements IPrompt {
	
	/**
	 * Set by destroyPrompt and never cleared, so once true it stays true for the life of this
	 * instance.
	 */
	private boolean destroyPromptCalled = false;
	/**
	 * A Vector keeps insertion order and accepts the same listener twice, in which case remove
	 * drops only the first match.
	 */
	private Vector<IPromptListener> promptListeners = new Vector<IPromptListener>();

	public MockPrompt(String url, IUIState state) {
		
	}

	public void addPromptListener(IPromptListener newListener) {
		promptListeners.add(newListener);
	}

	public void destroyPrompt() {
		destroyPromptCalled = true;
		
	}

	/**
	 * Returns null rather than an empty data object, so callers must cope with a missing value.
	 */
	public IApplicationProcessData getData() throws ViewException {
		return null;
	}

	public boolean getVisible() {
		return false;
	}

	public void hidePrompt() {
		
		
	}

	/**
	 * Returns true only if a listener equal to the argument was present.
	 */
	public boolean removePromptListener(IPromptListener promptListener) {
		return promptListeners.remove(promptListener);
	}

	/**
	 * Copies the listeners into a new array sized to the current count, so callers can iterate the
	 * result while listeners are added or removed.
	 */
	public IPromptListener[] getPromptListeners() {
		return promptListeners.toArray(new IPromptListener[promptListeners.size()]);
	}
	
	public void setData(IApplicationProcessData data) throws ViewException {
		
	}

	public void setSubTitle(String subTitle) {
		
		
	}

	public void setTitle(String title) {
		
		
	}

	public void showPrompt() {
		
		
	}

	public void redrawPrompt() {
	}

	public boolean isDestroyPromptCalled() {
		return destroyPromptCalled;
	}

	public void setOwningPrompt(IPrompt owningPrompt) {
		
		
	}

	public IPrompt getOwningPrompt() {
		return null;
	}

	public void initialise() throws ViewException {
		
		
	}

	public IUIState getState() {
		return null;
	}

	public IPromptView getView() {
		return null;
	}

	public boolean processEvent(IEvent evt) {
		return false;
	}

	public void setView(IPromptView mockPromptView) throws ViewException {
		
		
	}

	public String getUrl() {
		return null;
	}

	public void setUrl(String prompt) {
		
		
	}

	public String getSubTitle() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public String getInstanceId() {
		return null;
	}

	public void addPromptData(IApplicationProcessData promptData) throws ViewException {

	}

	public IApplicationProcessData getInputData() {
		return null;
	}

	public IApplicationProcessData getOutputData() {
		return null;
	}

	public void setInputData(IApplicationProcessData mockInputData) {		
	}

	public void setState(IUIState promptInUseMockState) {		
	}

	public IPromptMapping getPromptMapping() {
		return null;
	}

	public void setPromptMapping(IPromptMapping promptMapping) throws ViewException {		
	}

	public int getTimeout() {
		return 0;
	}

	public void setTimeout(int timeout) {
		
	}

	public void leavePrompt() {
		
	}

	public String getWindowId() {
		return null;
	}

	public void setWindowId(String windowId) {
		
	}

	public long getOriginalThreadId() {
		return 0;
	}

	public void setOriginalThreadId(long originalThreadId) {
		
	}

	public PromptStatus getPromptStatus() {
		return null;
	}

	public boolean isModal() {
		return false;
	}

	public void resetTimeoutTimer() {
		
	}

	public boolean isBlocked() {
		return false;
	}
}
