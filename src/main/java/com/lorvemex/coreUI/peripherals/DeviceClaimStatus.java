package com.lorvemex.coreUI.peripherals;

/**
 * Enumeration to define return statuses for claiming devices
 */
public enum DeviceClaimStatus
{
	/**
	 * The system tried to claim the device but failed
	 */
	FAIL_TO_CLAIM,
	/**
	 * The system just claimed the device and it will need to be released
	 */
	CLAIMED,
	/**
	 * The system environment has already claimed this device and is responsible for releasing it
	 */
	ALREADY_CLAIMED,
	/**
	 * The system didn't claim the device
	 */
	DID_NOT_CLAIM
}
