/*
 * BaseError subtype adding no members; DetailedLogicError uses it as its detail.
 */
package com.tencent.ibg.commonlogic.error;

import com.tencent.ibg.foundation.error.BaseError;

public class LogicError extends BaseError {
}
