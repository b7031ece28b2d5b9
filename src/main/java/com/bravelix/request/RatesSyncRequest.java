package com.bravelix.request;

/**
 * Body of the rate sync call, which nothing sends yet.
 */
public class RatesSyncRequest {
}
