package JalviLor; public interface IContConst {}
