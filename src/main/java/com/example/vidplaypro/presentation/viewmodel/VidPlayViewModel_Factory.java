/*
 * Builds VidPlayViewModel instances for Dagger. The factory holds two providers, and each get call
 * pulls a repository and a use case from them and hands both to the constructor.
 */
package com.example.vidplaypro.presentation.viewmodel;

import com.example.vidplaypro.domain.repository.VidRepository;
import com.example.vidplaypro.domain.usecase.GetVideosUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VidPlayViewModel_Factory implements Factory<VidPlayViewModel> {
  private final Provider<VidRepository> repositoryProvider;

  private final Provider<GetVideosUseCase> getVideosUseCaseProvider;

  private VidPlayViewModel_Factory(Provider<VidRepository> repositoryProvider,
      Provider<GetVideosUseCase> getVideosUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getVideosUseCaseProvider = getVideosUseCaseProvider;
  }

  @Override
  public VidPlayViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model.
    return newInstance(repositoryProvider.get(), getVideosUseCaseProvider.get());
  }

  public static VidPlayViewModel_Factory create(Provider<VidRepository> repositoryProvider,
      Provider<GetVideosUseCase> getVideosUseCaseProvider) {
    return new VidPlayViewModel_Factory(repositoryProvider, getVideosUseCaseProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. get delegates here so
   * construction stays in one place.
   */
  public static VidPlayViewModel newInstance(VidRepository repository,
      GetVideosUseCase getVideosUseCase) {
    return new VidPlayViewModel(repository, getVideosUseCase);
  }
}
