/*
 * An interface that extends java.util.concurrent.Executor and adds no members of its own.
 */
package app.mobi.getassist.v2.data.executor

import java.util.concurrent.Executor

interface ThreadExecutor : Executor
