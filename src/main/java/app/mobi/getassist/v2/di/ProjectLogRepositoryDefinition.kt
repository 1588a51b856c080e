/*
 * Binds ProjectLogRepository to ProjectLogDataRepository, and Koin resolves its one constructor
 * argument by type, so a matching definition must be registered.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.ProjectLogDataRepository
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import org.koin.core.definition.Definition

val ProjectLogRepositoryDefinition: Definition<ProjectLogRepository> = {
    ProjectLogDataRepository(get())
}
